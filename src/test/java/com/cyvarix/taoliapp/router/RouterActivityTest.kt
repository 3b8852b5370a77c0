/*
 * Sends outside intents to the app as Android would resolve them and checks where RouterActivity
 * forwards them. deliver resolves the intent, asserts that it reaches RouterActivity, sets whether
 * it is task root, and sets it up. setUp points ARouter at this app and records log lines;
 * tearDown clears Logger's adapters and then closes the screens. Tests cover a view link as task
 * root, a shared course link, and the egg action with a wrong and a right token.
 */
package com.cyvarix.taoliapp.router

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.feat.pointARouterAtThisApp
import com.cyvarix.taoli.feat.recordLogs
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.drainStarted
import com.cyvarix.taoliapp.home.HomeActivity
import com.cyvarix.taoliapp.hybrid.ui.FlutterActivity
import com.cyvarix.taoliapp.open
import com.cyvarix.taoliapp.permission.PermissionActivity
import com.cyvarix.taoliapp.router.egg.EggActivity
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.orhanobut.logger.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Deep links: an intent from outside the app reaches RouterActivity, which opens the route it names
 * through ARouter (with the path-replace and pretreatment services) or the main screen first.
 */
@RunWith(RobolectricTestRunner::class)
class RouterActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var logs: MutableList<String>

    @Before
    fun setUp() {
        pointARouterAtThisApp()
        logs = recordLogs()
    }

    @After
    fun tearDown() {
        Logger.clearLogAdapters()
        Screens.closeAll()
    }

    /** Resolves [intent] as Android would and starts the activity it reaches, in a task of its own when [taskRoot]. */
    private fun deliver(intent: Intent, taskRoot: Boolean): RouterActivity {
        // MATCH_DEFAULT_ONLY keeps only activities with the DEFAULT category, as implicit starts
        // require. checkNotNull fails with the intent in its message if nothing matches.
        val info = checkNotNull(app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)) { "nothing handles $intent" }.activityInfo
        assertEquals(RouterActivity::class.java.name, info.name)
        // A copy with an explicit component makes Robolectric create exactly the resolved activity
        // and leaves the caller's intent unchanged.
        val controller = Robolectric.buildActivity(RouterActivity::class.java, Intent(intent).setComponent(ComponentName(info.packageName, info.name)))
        // Set before setup() so it is already in place when the activity is created.
        shadowOf(controller.get()).setIsTaskRoot(taskRoot)
        // Added to Screens.opened so Screens.closeAll in tearDown closes it.
        Screens.opened += controller
        return controller.setup().get()
    }

    @Test
    fun viewLink_asTaskRoot_opensTheMainScreen_thenTwoSecondsLaterTheRouteWithItsQuery() {
        // As task root, the router first starts only the main screen with CLEAR_TOP. After two
        // seconds on the main looper, PermissionActivity starts with type=record from the query,
        // and the path-replace service has logged the URI.
        val router = deliver(Intent(Intent.ACTION_VIEW, Uri.parse("taoli://taoli/app/permission?type=record")), taskRoot = true)

        val home = awaitStarted(HomeActivity::class.java)
        assertEquals("/app/main", home.getStringExtra("content"))
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertTrue(drainStarted().isEmpty())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val intent = awaitStarted(PermissionActivity::class.java)
        assertTrue(router.isFinishing)
        assertTrue(logs.contains("Router#PathReplaceService#forUri: taoli://taoli/app/permission?type=record"))
        assertEquals("record", open<PermissionActivity>(intent).type)
    }

    @Test
    fun sharedMicroCourseLink_pushesTheFlutterCoursePage() {
        // When not task root, the share link's scene /share/course/micro and id=7 open the Flutter
        // page course_detail_micro with params {id: "7"} at once, with no main screen first.
        val router = deliver(
            Intent(Intent.ACTION_VIEW, Uri.parse("taoli://taoli/share?scene=/share/course/micro&id=7")),
            taskRoot = false
        )

        val page = awaitStarted(FlutterActivity::class.java)
        assertEquals("course_detail_micro", page.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        assertEquals(mapOf("id" to "7"), page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM))
        assertTrue(drainStarted().isEmpty())
        assertTrue(router.isFinishing)
    }

    @Test
    fun eggAction_navigatesToItsPathOnlyWithTheRightToken() {
        val wrong = deliver(Intent("taoli.egg").putExtra("token", "guess").putExtra("path", "/app/egg"), taskRoot = false)
        // Idles 500 ms on a condition that never holds, and runCatching drops the timeout. The
        // wrong token must start nothing, while the router still finishes.
        runCatching { idleUntil(timeoutMs = 500) { false } } // time for a route, which must not come
        assertTrue(drainStarted().isEmpty())
        assertTrue(wrong.isFinishing)

        // The same action with the token the app accepts must route to /app/egg.
        deliver(Intent("taoli.egg").putExtra("token", "wwsswxwl").putExtra("path", "/app/egg"), taskRoot = false)
        awaitStarted(EggActivity::class.java)
    }
}
