/*
 * Checks the app's ARouter setup end to end under Robolectric: routes that start activities, a
 * fragment route, providers looked up by interface, the login interceptor, the degrade service,
 * and path replacement with pretreatment. Tests that start an activity open a plain screen first.
 * They then read the started intents through awaitStarted or drainStarted, and some also scan the
 * router log lines that recordLogs collects. setUp and tearDown bracket every test, so each test
 * begins with ARouter pointed at this app, a fresh log list and no screens left from the test
 * before.
 */
package com.cyvarix.taoliapp.router

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.launcher.ARouter
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.exporter.I18nProvider
import com.cyvarix.taoli.feat.exporter.UserNotifyProvider
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.feat.pointARouterAtThisApp
import com.cyvarix.taoli.feat.recordLogs
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.mark
import com.cyvarix.taoli.feat.router.nav
import com.cyvarix.taoli.feat.router.navFragment
import com.cyvarix.taoli.feat.router.obtain
import com.cyvarix.taoli.feat.web.WebActivity
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.drainStarted
import com.cyvarix.taoliapp.hybrid.ui.FlutterActivity
import com.cyvarix.taoliapp.manager.I18nExporter
import com.cyvarix.taoliapp.manager.UserNotifyExporter
import com.cyvarix.taoliapp.open
import com.cyvarix.taoliapp.openController
import com.cyvarix.taoliapp.pay.PayActivity
import com.cyvarix.taoliapp.signIn
import com.cyvarix.taoliapp.user.login.LoginActivity
import com.cyvarix.taoliapp.user.mine.MineFragment
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.orhanobut.logger.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Routing: the app's paths, providers, services and interceptor, each followed through ARouter in the
 * call forms the app uses.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {

    companion object {
        /**
         * Seed for phone numbers. The clock modulo 100 000 varies the starting value between runs,
         * and incrementAndGet gives each sign-in in a run its own value. For example, a clock
         * ending in 12345 makes the first number +8613900012346.
         */
        private val serial = AtomicInteger((System.currentTimeMillis() % 100_000).toInt())

        @BeforeClass
        @JvmStatic
        fun backend() {
            // Called once through the static hook JUnit runs before any test of the class.
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Replaced in setUp before every test. The degrade and path replace tests search it for router
     * log lines.
     */
    private lateinit var logs: MutableList<String>

    @Before
    fun setUp() {
        pointARouterAtThisApp()
        logs = recordLogs()
    }

    @After
    fun tearDown() {
        // Clears every Logger adapter after each test, so log recording starts again only when the
        // next setUp calls recordLogs.
        Logger.clearLogAdapters()
        Screens.closeAll()
    }

    /** A screen on top, as the app always has one when it routes. */
    private fun screen(): AppCompatActivity = openController<AppCompatActivity>(Intent(app, AppCompatActivity::class.java)).get()

    @Test
    fun path_opensItsActivityWithTheExtrasInjected() {
        screen()
        // The url and title travel in the route's intent. Opening WebActivity from that intent
        // checks that both reach its fields.
        Router.Web.nav("https://example.org/terms", "Terms")

        val intent = awaitStarted(WebActivity::class.java)
        val web = open<WebActivity>(intent)
        assertEquals("https://example.org/terms", web.url)
        assertEquals("Terms", web.title)
    }

    @Test
    fun fragmentRoute_returnsTheTab() {
        // A fragment route hands back a MineFragment instance instead of starting an activity, so
        // no screen is opened first.
        assertTrue("/app/main/mine".mark().navFragment() is MineFragment)
    }

    @Test
    fun providersByInterface_areTheExporters() {
        // Looking a provider up by its interface class yields the app's exporter. obtain() on an
        // interface class, on the next line, is the other call form the app uses.
        assertTrue(ARouter.getInstance().navigation(UserNotifyProvider::class.java) is UserNotifyExporter)

        assertTrue(I18nProvider::class.java.obtain() is I18nExporter)

        // ARouter's serialization service hands over to the serialization exporter and back.
        val serialization = ARouter.getInstance().navigation(SerializationService::class.java)
        assertTrue(serialization is RouterSerializeService)
        val json = serialization.object2Json(mapOf("id" to "7"))
        // Round trip: the map {id: 7} goes to JSON and back and must come out equal.
        assertEquals(mapOf("id" to "7"), serialization.parseObject<Map<String, String>>(json, Map::class.java))
    }

    @Test
    fun routeNeedingLogin_goesToLoginWhenLoggedOut_andThroughWhenLoggedIn() {
        screen()
        // Being logged out is what makes the pay route stop at login.
        assertTrue(UserCenter.isLogout())
        Router.Pay.nav(courseId = "1", courseName = "Pinyin", coursePrice = 9.9)
        awaitStarted(LoginActivity::class.java)
        // The condition never holds, so the wait can only end at the 500 ms timeout, and
        // runCatching swallows whatever idleUntil throws then.
        runCatching { idleUntil(timeoutMs = 500) { false } } // time for the pay screen, which must not come
        // None of the activities started while logged out may be PayActivity.
        assertTrue(drainStarted().none { it.component?.className == PayActivity::class.java.name })

        // A new number each time, so this sign-in uses an account no earlier sign-in in this run
        // used.
        signIn("+86139" + String.format("%08d", serial.incrementAndGet()))
        assertTrue(UserCenter.isLogin())
        Router.Pay.nav(courseId = "1", courseName = "Pinyin", coursePrice = 9.9)
        val pay = awaitStarted(PayActivity::class.java)
        assertEquals("1", pay.getStringExtra(Router.Pay.ARG_COURSE_ID))
        // The course id is read through the route's constant and the price through its literal
        // key. A delta of 0.0 demands exactly 9.9.
        assertEquals(9.9, pay.getDoubleExtra("course_price", 0.0), 0.0)
    }

    @Test
    fun unknownPath_reachesTheDegradeService() {
        screen()
        "/app/nowhere".nav()

        // Waits for the degrade service's log line that names the lost path.
        idleUntil { logs.any { it.startsWith("Router#DegradeService#onLost") && it.contains("/app/nowhere") } }
        // A lost path starts no activity at all.
        assertTrue(drainStarted().isEmpty())
    }

    @Test
    fun pathReplaceAndPretreatment_areApplied() {
        screen()
        "/share/course/micro".mark().withString("id", "7").nav()

        // Pretreatment pushed the Flutter course page in place of a route, which the path replace saw.
        val page = awaitStarted(FlutterActivity::class.java)
        // The page name and the id extra arrive in FlutterBoost's url and param extras.
        assertEquals("course_detail_micro", page.getStringExtra(FlutterBoostActivity.EXTRA_URL))
        assertEquals(mapOf("id" to "7"), page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM))
        assertTrue(drainStarted().isEmpty())
        assertTrue(logs.none { it.startsWith("Router#DegradeService#onLost") })
        // The log shows the path replace service received the path as written.
        assertTrue(logs.contains("Router#PathReplaceService#forString: /share/course/micro"))
    }
}
