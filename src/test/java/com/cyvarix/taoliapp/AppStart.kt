package com.cyvarix.taoliapp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.cyvarix.taoli.backend.BackendServer
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoliapp.home.HomeActivity
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The app's start (README): the backend replacement runs on 127.0.0.1, Robolectric creates TaoliApplication
 * from the manifest, the launcher HomeActivity starts, and every activity the app starts is created in turn,
 * as Android would. Where the app waits on Flutter's Dart side, the start sends what Dart would send:
 * "flutterInited" once the engine is up, and Dart's privacy flag when native asks for it.
 * After each step it prints the top screen (its activity and visible texts) and saves a PNG in target/start/.
 *
 * Choose the steps with -Dflow=NAME (see FLOWS) or -Dsteps="click:agree;..." where a step is
 * click:ID (click:ID*N taps N times at once), type:ID=TEXT, code:ID (the code the backend last logged for the account typed), back or wait:MS.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private var shot = 0
    private var account = ""

    @Test
    fun start() {
        val flow = System.getProperty("flow", "first")
        val steps = System.getProperty("steps") ?: FLOWS.getValue(flow)
        println("== start, flow '$flow': $steps")
        launch(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, HomeActivity::class.java))
        playDart()
        show("launch")
        steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step ->
            val (verb, arg) = (step.split(':', limit = 2) + "").let { it[0] to it[1] }
            when (verb) {
                "click" -> trapExit { repeat(arg.substringAfter('*', "1").toInt()) { view(arg.substringBefore('*')).performClick() } }
                    ?.let { println("-- after '$step': the app exited (status $it)"); return }
                "type" -> (view(arg.substringBefore('=')) as EditText).setText(arg.substringAfter('=').also { account = it })
                "code" -> (view(arg) as EditText).setText(server.lastCode(fullAccount()))
                "back" -> top().onBackPressed()
                "wait" -> pass(arg.toLong())
                else -> error("unknown step $step")
            }
            settle()
            show(step)
        }
    }

    /** Dart's side of the hybrid channel: it reports itself initialised and answers native's questions. */
    private fun playDart() {
        val dart = BasicMessageChannel(
            FlutterBoost.instance().engine.dartExecutor.dartSide, "hybrid_msg_channel", StandardMessageCodec.INSTANCE
        )
        dart.setMessageHandler { message, reply ->
            val key = (message as? Map<*, *>)?.get("key")
            println("   [dart] got $message")
            reply.reply(if (key == "isAgreePrivacyPolicy") false else null)
        }
        dart.send(mapOf("handlerKey" to "UserHandler", "mode" to "SET", "key" to "flutterInited", "arguments" to null), null)
        settle()
    }

    private fun launch(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("   [started] ${intent.component!!.shortClassName} ${intent.extras?.keySet()?.associateWith { intent.extras!!.get(it) } ?: ""}")
        stack += Robolectric.buildActivity(type, intent).setup()
        settle()
    }

    /** Runs the app until it is quiet: queued work done, started activities created, finished ones gone. */
    private fun settle() {
        repeat(40) {
            pass(50)
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                launch(next)
                return
            }
            stack.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy(); stack.remove(it) }
        }
    }

    private fun pass(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun top(): Activity = stack.last { !it.get().isFinishing }.get()

    private fun fullAccount() = if (account.contains('@') || account.startsWith("+")) account else "+86$account"

    private fun window(): View {
        val dialog: Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) == top() }
        return dialog?.window?.decorView ?: top().window.decorView
    }

    private fun owner(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> owner(context.baseContext)
        else -> null
    }

    private fun view(idName: String): View {
        val id = app.resources.getIdentifier(idName, "id", app.packageName)
        return checkNotNull(window().findViewById<View>(id)) { "no view '$idName' on ${top().javaClass.simpleName}" }
    }

    private fun show(step: String) {
        val root = window()
        val texts = mutableListOf<String>()
        collect(root, texts)
        println("-- after '$step': ${top().javaClass.name}")
        texts.forEach { println("   $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("   toast: $it") }
        val dir = File("target/start").apply { mkdirs() }
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(dir, String.format("%02d-%s.png", shot++, top().javaClass.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && (view.text.isNotBlank() || view.hint != null)) {
            val name = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
            val mark = if (view is CompoundButton && view.isChecked) " [x]" else ""
            texts += "${name ?: view.javaClass.simpleName}: ${view.text.ifBlank { "(${view.hint})" }}$mark"
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    companion object {
        private const val LOGIN = "click:agree;click:tv_done;type:et_account=13700000042;click:cb_agree;click:tv_get_code;code:et_vcode;click:tv_login_btn"
        private const val MAIN = "$LOGIN;click:tv_skip;click:tv_not_update_yet;click:tv_not_update_yet;back;click:tv_not_update_yet"

        /** Named flows; each is a list of steps after the launch. */
        val FLOWS = mapOf(
            "first" to "",
            "agree" to "click:agree;click:tv_done",
            "login" to LOGIN,
            "main" to "$MAIN;click:mineTab;click:courseTab;click:studyTab",
            "egg" to "$MAIN;click:mineTab;click:tools*7",
            "disagree" to "click:disagree",
        )

        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun backend() {
            server = BackendServer.start(System.getProperty("taoli.port", "18080").toInt())
            System.setProperty(ServerConfig.BASE_URL_PROPERTY, server.baseUrl())
        }
    }
}
