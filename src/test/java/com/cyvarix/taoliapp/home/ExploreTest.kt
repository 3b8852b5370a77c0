package com.cyvarix.taoliapp.home

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.cyvarix.taoli.feat.TestBackend
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun explore() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), HomeActivity::class.java.name)
        val c = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val a = c.get()
        println("fragments=" + a.supportFragmentManager.fragments)
        val dart = FlutterBoost.instance().engine.dartExecutor.dartSide
        val ch = BasicMessageChannel(dart, "hybrid_msg_channel", StandardMessageCodec.INSTANCE)
        ch.setMessageHandler { msg, reply -> println("dart got $msg"); reply.reply(false) }
        ch.send(mapOf("handlerKey" to "UserHandler", "mode" to "SET", "key" to "flutterInited"), null)
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        while (next != null) { println("started: $next ${next.extras}"); next = app.nextStartedActivity }
    }
}
