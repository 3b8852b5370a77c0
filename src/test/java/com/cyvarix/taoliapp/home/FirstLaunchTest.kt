/*
 * Drives the app's first launch, starting each test from freshProcess(). launcher() starts the
 * home activity, a DartPeer plays the Flutter side of the message channel, and awaitStarted or
 * drainStarted read which activities the app asked to start. The splash waits until Dart reports
 * flutterInited, then asks Dart whether privacy was agreed. The protocol screen's Agree, Disagree
 * and links are then checked against the consent flag, push registration, the stats flag and the
 * next screen. Screens.closeAll in tearDown closes what each test opened.
 */
package com.cyvarix.taoliapp.home

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.feat.web.WebActivity
import com.cyvarix.taoli.fx.stat.StatManager
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.drainStarted
import com.cyvarix.taoliapp.home.main.MainFragment
import com.cyvarix.taoliapp.home.protocol.ProtocolActivity
import com.cyvarix.taoliapp.home.splash.SplashFragment
import com.cyvarix.taoliapp.launcher
import com.cyvarix.taoliapp.freshProcess
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.manager.I18nManager
import com.cyvarix.taoliapp.open
import com.cyvarix.taoliapp.pass
import com.cyvarix.taoliapp.trapExit
import com.cyvarix.taoliapp.user.locale.LocaleActivity
import com.cyvarix.taoliapp.user.login.LoginActivity
import com.cyvarix.taoliapp.view
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import com.idlefish.flutterboost.FlutterBoost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * First launch: the splash waits for Flutter, asks Dart for the privacy consent, and the privacy
 * screen's Agree, Disagree and links.
 */
@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * Application context used to query JPush's registration id.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshProcess()

    @After
    fun tearDown() = Screens.closeAll()

    /**
     * Reads StatManager's private agreedPrivacy flag by reflection, with the StatManager object as
     * receiver. Renaming that field breaks this helper at run time, not at compile time.
     */
    private fun statsAgreed(): Boolean =
        StatManager::class.java.getDeclaredField("agreedPrivacy").apply { isAccessible = true }.getBoolean(StatManager)

    /** Launches the app; Flutter comes up and Dart knows no consent. */
    private fun launchToProtocol(): Pair<HomeActivity, ProtocolActivity> {
        // The peer exists before launch, and flutterInited is sent only after launcher(), so the
        // splash has a started app to wake. The returned pair is the home activity and the
        // protocol screen built from its started intent.
        val dart = DartPeer()
        val home = launcher()
        dart.set("UserHandler", "flutterInited", null)
        return home to open(awaitStarted(ProtocolActivity::class.java))
    }

    @Test
    fun splashWaitsForFlutter_thenAsksDartAndOpensThePrivacyScreen() {
        val dart = DartPeer()
        val home = launcher()
        // While 300 ms pass without flutterInited, the splash must remain the only fragment, Dart
        // must not yet be asked for isAgreePrivacyPolicy, and no protocol screen may have started.
        pass(300)
        assertTrue(home.supportFragmentManager.fragments.single() is SplashFragment)
        assertTrue(dart.received.none { it["key"] == "isAgreePrivacyPolicy" })
        assertTrue(drainStarted().none { it.component?.className == ProtocolActivity::class.java.name })

        // Only now does Dart report that it is up. The app must then send a GET for
        // isAgreePrivacyPolicy, and with no consent in the reply it opens the protocol screen and
        // leaves the flag unset.
        dart.set("UserHandler", "flutterInited", null)
        awaitStarted(ProtocolActivity::class.java)
        assertTrue(dart.received.any { it["mode"] == "GET" && it["key"] == "isAgreePrivacyPolicy" })
        assertFalse(TaoliConfig.isAgreePrivacyProtocol)
    }

    @Test
    fun consentGivenInFlutter_splashGoesStraightToTheMainScreen() {
        // Uses the raw hybrid_msg_channel instead of DartPeer so the test can answer the app's
        // messages. The handler replies true only for the isAgreePrivacyPolicy key, so the app
        // sees consent as already given.
        val dart = BasicMessageChannel(
            FlutterBoost.instance().engine.dartExecutor.dartSide, "hybrid_msg_channel", StandardMessageCodec.INSTANCE
        )
        dart.setMessageHandler { message, reply -> reply.reply((message as Map<*, *>)["key"] == "isAgreePrivacyPolicy") }
        val home = launcher()
        // A SET of flutterInited with no reply callback announces that Dart is up. The main
        // fragment must then appear, consent be stored, push be registered, and the protocol
        // screen never start.
        dart.send(mapOf("handlerKey" to "UserHandler", "mode" to "SET", "key" to "flutterInited"), null)

        idleUntil { home.supportFragmentManager.fragments.any { it is MainFragment } }
        assertTrue(TaoliConfig.isAgreePrivacyProtocol)
        assertNotEquals("", JPushInterface.getRegistrationID(app))
        assertTrue(drainStarted().none { it.component?.className == ProtocolActivity::class.java.name })
    }

    @Test
    fun agree_storesConsentStartsPushAndStats_thenTheLanguagePickerThenLogin() {
        val (home, protocol) = launchToProtocol()
        // Before Agree, push has no registration id and stats have no consent; Agree must turn
        // both on.
        assertEquals("", JPushInterface.getRegistrationID(app))
        assertFalse(statsAgreed())

        protocol.view<TextView>(R.id.agree).performClick()
        assertTrue(TaoliConfig.isAgreePrivacyProtocol)
        assertNotEquals("", JPushInterface.getRegistrationID(app))
        assertTrue(statsAgreed())
        assertTrue(protocol.isFinishing)
        // After Agree, the language picker opens in "login" mode. Its tv_done then starts login
        // and finishes the picker.
        val localeIntent = awaitStarted(LocaleActivity::class.java)
        assertEquals("login", localeIntent.getStringExtra("mode"))
        // The home screen underneath now holds the main tabs.
        idleUntil { home.supportFragmentManager.fragments.any { it is MainFragment } }

        val locale = open<LocaleActivity>(localeIntent)
        locale.view<TextView>(R.id.tv_done).performClick()
        awaitStarted(LoginActivity::class.java)
        assertTrue(locale.isFinishing)
    }

    @Test
    fun disagree_exitsTheAppWithoutConsentOrPush() {
        val (home, protocol) = launchToProtocol()

        // trapExit runs the click and returns the exit status the app asked for, expected to be 0.
        // Consent, push and stats must stay off, and both screens must finish.
        val status = trapExit { protocol.view<TextView>(R.id.disagree).performClick() }
        assertEquals(0, status)
        assertFalse(TaoliConfig.isAgreePrivacyProtocol)
        assertEquals("", JPushInterface.getRegistrationID(app))
        assertFalse(statsAgreed())
        assertTrue(protocol.isFinishing)
        assertTrue(home.isFinishing)
    }

    @Test
    fun theTwoLinks_openTheWebScreenOnTheConfiguredUrlsWithTheirTitles() {
        val (_, protocol) = launchToProtocol()
        // The expected URLs come from the same repo config call, passed through
        // I18nManager.wrapUrlWithI18n, as the web screen's url extra should be.
        val config = RepoModule.provideMemberRepo().config.call().data
        val textView = protocol.view<TextView>(R.id.protocol)
        val text = textView.text as Spanned
        // Sorting by span start puts the agreement link first and the privacy link second, in text
        // order. Destructuring needs at least two clickable spans.
        val (agreement, privacy) = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }

        agreement.onClick(textView)
        val agreementPage = awaitStarted(WebActivity::class.java)
        assertEquals(I18nManager.wrapUrlWithI18n(config.userAgreementUrl), agreementPage.getStringExtra("url"))
        assertEquals(app.getString(R.string.user_agreement), agreementPage.getStringExtra("title"))

        privacy.onClick(textView)
        val privacyPage = awaitStarted(WebActivity::class.java)
        assertEquals(I18nManager.wrapUrlWithI18n(config.privacyPolicyUrl), privacyPage.getStringExtra("url"))
        assertEquals(app.getString(R.string.privacy_policy), privacyPage.getStringExtra("title"))
    }
}
