package com.cyvarix.taoliapp

import android.app.Activity
import android.content.Intent
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.home.HomeActivity
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Dart's end of the app's hybrid channel, played by a test: it sends what Flutter would send and
 * records what native code posts to Flutter.
 */
class DartPeer {

    private val channel = BasicMessageChannel(
        FlutterBoost.instance().engine.dartExecutor.dartSide, "hybrid_msg_channel", StandardMessageCodec.INSTANCE
    )

    /** Every message native code sent to Dart, oldest first. */
    val received = CopyOnWriteArrayList<Map<*, *>>()

    init {
        channel.setMessageHandler { message, reply ->
            received += message as Map<*, *>
            reply.reply(null)
        }
    }

    /** Sends Flutter's SET [key] to the native handler [handlerKey]; [replies] collects its answers. */
    fun set(handlerKey: String, key: String, arguments: Any?, replies: MutableList<Any?>? = null) {
        channel.send(
            mapOf("handlerKey" to handlerKey, "mode" to "SET", "key" to key, "arguments" to arguments),
            replies?.let { list -> BasicMessageChannel.Reply<Any?> { list += it } }
        )
    }

    /** The arguments of each SET [key] native code posted through [handlerKey]. */
    fun posted(handlerKey: String, key: String) =
        received.filter { it["handlerKey"] == handlerKey && it["mode"] == "SET" && it["key"] == key }.map { it["arguments"] }
}

/** Starts the launcher activity as Android would, so the app has a screen on top. */
fun launchHome(): Activity =
    Robolectric.buildActivity(
        HomeActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
    ).setup().get()

/** Waits (running the main looper) for the app to start an activity of [type]; its intent. */
fun awaitStarted(type: Class<out Activity>): Intent = awaitStarted { it.component?.className == type.name }

/** Waits (running the main looper) for the app to start an activity whose intent matches [match]. */
fun awaitStarted(match: (Intent) -> Boolean): Intent {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    var found: Intent? = null
    idleUntil {
        while (found == null) {
            val next = app.nextStartedActivity ?: break
            if (match(next)) found = next
        }
        found != null
    }
    return found!!
}
