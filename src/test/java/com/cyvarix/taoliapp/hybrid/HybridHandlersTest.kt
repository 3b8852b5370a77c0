/*
 * Plays the Flutter side against the app's hybrid handlers, with consent set before each test.
 * DartPeer sends SET messages and records what native posts back. dartGet sends a GET on
 * hybrid_msg_channel and waits for its single reply, and dartRoute sends pushNativeRoute on
 * FlutterBoost's router channel. An Events subscriber, registered on the default EventBus in setUp
 * and unregistered in tearDown, records the app events the handlers fire. Results are read from
 * UserCenter, the started intents, and JSON decoded with the app's serialization module.
 */
package com.cyvarix.taoliapp.hybrid

import android.content.Intent
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.di.SerializationModule
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.feat.domain.entity.LoginEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.feat.web.WebActivity
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.freshProcess
import com.cyvarix.taoliapp.home.HomeActivity
import com.cyvarix.taoliapp.launcher
import com.cyvarix.taoliapp.pass
import com.cyvarix.taoliapp.signIn
import com.cyvarix.taoliapp.user.locale.LocaleActivity
import com.cyvarix.taoliapp.user.login.LoginActivity
import com.google.gson.JsonParser
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * What each key Flutter sends to UserHandler and SettingHandler does, and the native routes
 * FlutterBoost hands to FlutterBoostDelegate.
 */
@RunWith(RobolectricTestRunner::class)
class HybridHandlersTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /** The app events a screen would hear. */
    class Events {
        /**
         * CopyOnWriteArrayList allows appends and reads from different threads without locking.
         */
        val heard = CopyOnWriteArrayList<String>()

        @Subscriber(tag = "user_info_changed")
        fun onUserInfoChanged(s: String) {
            heard += "user_info_changed"
        }

        @Subscriber(tag = "user_logout")
        fun onUserLogout(s: String) {
            heard += "user_logout"
        }
    }

    private val events = Events()

    /**
     * A getter, so every use calls SerializationModule.obtain() again instead of keeping one from
     * before freshProcess.
     */
    private val json get() = SerializationModule.obtain()

    @Before
    fun setUp() {
        freshProcess()
        TaoliConfig.setAgreePrivacyProtocol(true)
        // Registered per test and removed in tearDown, so the subscriber listens only while its
        // own test runs.
        EventBus.getDefault().register(events)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(events)
        Screens.closeAll()
    }

    /**
     * idleUntil waits for the first reply, and single() fails if the app has replied more than
     * once by then.
     */
    private fun dartGet(handlerKey: String, key: String): Any? {
        val replies = CopyOnWriteArrayList<Any?>()
        BasicMessageChannel(FlutterBoost.instance().engine.dartExecutor.dartSide, "hybrid_msg_channel", StandardMessageCodec.INSTANCE)
            .send(mapOf("handlerKey" to handlerKey, "mode" to "GET", "key" to key), { replies += it })
        idleUntil { replies.isNotEmpty() }
        return replies.single()
    }

    /**
     * pushNativeRoute carries pageName, arguments and requestCode; the null callback means no
     * reply is awaited.
     */
    private fun dartRoute(pageName: String, arguments: Map<String, Any?> = emptyMap(), requestCode: Int = 0) =
        BasicMessageChannel(FlutterBoost.instance().engine.dartExecutor.dartSide, FlutterBoost.ROUTER_CHANNEL, StandardMessageCodec.INSTANCE)
            .send(mapOf("method" to "pushNativeRoute", "pageName" to pageName, "arguments" to arguments, "requestCode" to requestCode), null)

    @Test
    fun userHandler_flutterInitedTokenUserinfoAndLogout() {
        // Signing in before launch gives flutterInited a token and a user to hand to Dart.
        signIn("+8613800000001")
        val dart = DartPeer()
        launcher()

        // Once Dart is up it gets the account native holds.
        dart.set("UserHandler", "flutterInited", null)
        pass(100)
        assertTrue(HybridBridge.userHandler.flutterInitialized)
        // The last posted token and userinfo values are JSON strings. The token must match
        // UserCenter's access token, and the user must be the seed account's "Demo".
        val token = json.deserializeClazzNullable(dart.posted("UserHandler", "token").last() as String, LoginEntity::class.java)
        assertEquals(UserCenter.loginEntity!!.accessToken, token!!.accessToken)
        val user = json.deserializeClazzNullable(dart.posted("UserHandler", "userinfo").last() as String, UserEntity::class.java)
        assertEquals("Demo", user!!.name)
        // Serialized now, before logout clears it, so the same login can be handed back through
        // token at the end.
        val login = json.serializeNullable(UserCenter.loginEntity)

        // Flutter changed the user: native fetches it again and tells the screens.
        events.heard.clear()
        // A SET of userinfo with no value makes native fetch the user again and announce
        // user_info_changed.
        dart.set("UserHandler", "userinfo", null)
        idleUntil { "user_info_changed" in events.heard }

        // Flutter logs out.
        dart.set("UserHandler", "logout", null)
        pass(100)
        assertTrue(UserCenter.isLogout())
        assertTrue("user_logout" in events.heard)
        // Logout must also tell Dart to clear its data exactly once.
        assertEquals(1, dart.received.count { it["key"] == "clearAll" })

        // Flutter hands a login over as JSON.
        dart.set("UserHandler", "token", login)
        pass(100)
        assertTrue(UserCenter.isLogin())
        assertEquals(token.accessToken, UserCenter.loginEntity!!.accessToken)
        assertEquals(token.userId, UserCenter.userId)
    }

    @Test
    fun settingHandler_homeLanguageEnvAndConfig() {
        val dart = DartPeer()
        launcher()
        pass(300)

        val replies = CopyOnWriteArrayList<Any?>()
        // The language reply is a single "en".
        dart.set("SettingHandler", "language", null, replies)
        idleUntil { replies.isNotEmpty() }
        assertEquals(listOf("en"), replies)

        // env is a JSON string holding env "release", the test backend's base URL and the app
        // uuid.
        val env = JsonParser.parseString(dartGet("SettingHandler", "env") as String).asJsonObject
        assertEquals("release", env["env"].asString)
        assertEquals(TestBackend.server.baseUrl(), env["baseUrl"].asString)
        assertEquals(TaoliConfig.appUuid, env["uuid"].asString)

        val config = json.deserializeClazzNullable(dartGet("SettingHandler", "config") as String, ConfigEntity::class.java)
        assertEquals(RepoModule.provideMemberRepo().config.call().data.userAgreementUrl, config!!.userAgreementUrl)

        // A SET of home must start HomeActivity on /app/main with tab_index 0 and
        // FLAG_ACTIVITY_CLEAR_TOP, which is checked bitwise.
        dart.set("SettingHandler", "home", null)
        val home = awaitStarted(HomeActivity::class.java)
        assertEquals("/app/main", home.getStringExtra("content"))
        assertEquals(0, home.getIntExtra("tab_index", -1))
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun nativeRoutes_openTheWebPageTheLanguagePickerAndLoginForAResult() {
        val home = launcher()
        pass(300)

        dartRoute("openWebView", mapOf("url" to "https://m.site.example/help/"))
        assertEquals("https://m.site.example/help/", awaitStarted(WebActivity::class.java).getStringExtra("url"))

        dartRoute("setLanguage")
        assertEquals("refresh", awaitStarted(LocaleActivity::class.java).getStringExtra("mode"))

        // requestCode 7 must reach startActivityForResult. The sequence pulls started-for-result
        // entries until the LoginActivity one, ends at null, and first() throws if none matches.
        dartRoute("login", requestCode = 7)
        awaitStarted(LoginActivity::class.java)
        val forResult = generateSequence { shadowOf(home).nextStartedActivityForResult }
            .first { it.intent.component?.className == LoginActivity::class.java.name }
        assertEquals(7, forResult.requestCode)
    }
}
