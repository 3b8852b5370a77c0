package com.cyvarix.taoliapp.study

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.idleUntil
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicInteger

/**
 * What the study tests share: accounts on the backend replacement, logged in through the app's
 * repositories as LoginViewModel does, routes followed through ARouter, and the clock.
 */
object StudyFixtures {

    /** The seeded account with a level, a plan and a week of study. */
    const val DEMO = "+8613800000001"

    private val serial = AtomicInteger((System.currentTimeMillis() % 100_000).toInt())

    fun newPhone() = "+86137" + String.format("%08d", serial.incrementAndGet())

    /** Asks for a code and logs in with it, then loads the user, as the login screen does. */
    fun login(username: String) {
        TestBackend.start()
        val uuid = RepoModule.provideMessageRepo().getVerificationCode(
            mutableMapOf<String, Any>("bizType" to "SIGN_IN", "type" to "SMS", "username" to username)
        ).call().data.uuid
        RepoModule.provideMemberRepo().login(
            mutableMapOf<String, Any>(
                "username" to username,
                "grant_type" to "sms_code",
                "uuid" to uuid,
                "code" to TestBackend.server.lastCode(username),
            )
        ).call().data
        RepoModule.provideMemberRepo().userEntity.call().data
    }

    /** Follows [path] from a plain activity and hands back the intent it started. */
    fun routeIntent(path: String, extras: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): Intent {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val postcard = ARouter.getInstance().build(path)
        extras(postcard)
        postcard.navigation(host)
        var started: Intent? = null
        idleUntil {
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            started != null
        }
        return started!!
    }

    /** The next Flutter page an activity asked for: its page name and arguments. */
    fun nextFlutterPage(activity: Activity): Pair<String?, Map<*, *>?> {
        idle()
        var intent = shadowOf(activity).nextStartedActivity
        while (intent != null && intent.component?.className?.contains("Flutter") != true) {
            intent = shadowOf(activity).nextStartedActivity
        }
        checkNotNull(intent) { "no Flutter page was opened" }
        return intent.getStringExtra(FlutterBoostActivity.EXTRA_URL) to
                intent.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM) as Map<*, *>?
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Puts [fragment] into a plain activity, as the app's pages host it. */
    fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
        return activity
    }

    /** The fragment at [path], as ARouter makes it. */
    fun fragment(path: String, extras: (com.alibaba.android.arouter.facade.Postcard) -> Unit = {}): Fragment {
        val postcard = ARouter.getInstance().build(path)
        extras(postcard)
        return postcard.navigation() as Fragment
    }

    /** The text of the last toast (the app's toasts put it in a view of their own). */
    fun latestToast(): String? {
        val toast = ShadowToast.getLatestToast() ?: return null
        val view = toast.view ?: return ShadowToast.getTextOfLatestToast()
        return allTexts(view).firstOrNull()
    }

    private fun allTexts(root: View): List<String> {
        val found = mutableListOf<String>()
        if (root is TextView) found += root.text.toString()
        if (root is ViewGroup) for (i in 0 until root.childCount) found += allTexts(root.getChildAt(i))
        return found
    }

    /** Every view under [root] that shows [text]. */
    fun findText(root: View, text: String): List<TextView> {
        val found = mutableListOf<TextView>()
        if (root is TextView && root.text.toString() == text) found += root
        if (root is ViewGroup) for (i in 0 until root.childCount) found += findText(root.getChildAt(i), text)
        return found
    }

    /** Lets [ms] of real time pass (the app's Rx timers run on it) while the main looper runs. */
    fun pass(ms: Long) {
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() >= end }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    }

    /** The texts a view draws, read by drawing it onto a recording canvas. */
    fun drawnTexts(view: View): List<String> {
        val texts = mutableListOf<String>()
        val canvas = object : Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts += text
            }
        }
        view.draw(canvas)
        return texts
    }
}
