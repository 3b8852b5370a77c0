/*
 * Robolectric tests of LoginActivity against TestBackend. The phone login gets its area code back
 * from the Flutter country page through the FlutterBoost router channel, and other tests cover the
 * input checks with their toasts and an email login of an account prepared through the
 * repositories. Codes are read back with lastCode for the exact username the app sent. Each test
 * starts with freshProcess and ends with Screens.closeAll.
 */
package com.cyvarix.taoliapp.user.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.awaitAll
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.fx.testutil.latestToastText
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.drainStarted
import com.cyvarix.taoliapp.freshProcess
import com.cyvarix.taoliapp.home.main.MainFragment
import com.cyvarix.taoliapp.home.splash.SplashFragment
import com.cyvarix.taoliapp.hybrid.ui.FlutterActivity
import com.cyvarix.taoliapp.launcher
import com.cyvarix.taoliapp.open
import com.cyvarix.taoliapp.pass
import com.cyvarix.taoliapp.study.collect.StudyCollectActivity
import com.cyvarix.taoliapp.view
import com.idlefish.flutterboost.FlutterBoost
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StandardMessageCodec
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

/**
 * Login by phone (area code from the Flutter country page) or e-mail code, against the backend
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    companion object {
        /**
         * The seed is nanoTime mod 1,000,000, so separate runs start from different numbers, and
         * incrementAndGet gives each call a new value. That keeps phone numbers and e-mail
         * addresses new to the backend.
         */
        private val serial = AtomicInteger((System.nanoTime() % 1_000_000).toInt())

        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshProcess()

    @After
    fun tearDown() = Screens.closeAll()

    /**
     * This advances the main looper's clock by ms and runs every task due by then, which is what
     * moves the resend countdown forward.
     */
    private fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun Activity.text(id: Int) = view<TextView>(id).text.toString()

    /** Asks for a code, types what the backend sent to [username], and taps login. */
    private fun LoginActivity.loginWithCode(username: String) {
        view<TextView>(R.id.tv_get_code).performClick()
        pass(300)
        type(R.id.et_vcode, TestBackend.server.lastCode(username))
        view<TextView>(R.id.tv_login_btn).performClick()
        pass(300)
    }

    @Test
    fun phoneLogin_areaCodeFromTheFlutterCountryPage_countdown_newUserGoesOnToTheStudyPlan() {
        val login = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        pass(300)
        // The server placed this device in China.
        assertEquals("+86", login.text(R.id.tvAreaCodeOrEmail))

        login.view<TextView>(R.id.tvAreaCodeOrEmail).performClick()
        val countryPage = awaitStarted(FlutterActivity::class.java)
        assertEquals("select_country", countryPage.getStringExtra("url"))
        // The country page receives the current selection and marks the caller as native.
        assertEquals(mapOf("from" to "native", "selected" to "CN"), countryPage.getSerializableExtra("url_param"))
        // Dart closes the page with the chosen country; its result comes back under "ActivityResult".
        val page = open<FlutterActivity>(countryPage)
        // A popRoute message is sent on the router channel from the Dart side, carrying the result
        // Dart would return, and pass(100) lets the page finish.
        BasicMessageChannel(FlutterBoost.instance().engine.dartExecutor.dartSide, FlutterBoost.ROUTER_CHANNEL, StandardMessageCodec.INSTANCE)
            .send(mapOf("method" to "popRoute", "arguments" to mapOf("phoneAreaCode" to "+65", "oemNo" to "SG")), null)
        pass(100)
        assertTrue(page.isFinishing)
        // receiveResult hands the page's result code and intent to the login screen, which then
        // shows "+65".
        shadowOf(login).receiveResult(countryPage, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        assertEquals("+65", login.text(R.id.tvAreaCodeOrEmail))

        // The number is "8" followed by seven zero-padded digits of the serial mod 10,000,000. For
        // example, a serial of 123457 gives "80123457".
        val phone = String.format("8%07d", serial.incrementAndGet() % 10_000_000)
        login.type(R.id.et_account, phone)
        login.view<CheckBox>(R.id.cb_agree).isChecked = true
        login.view<TextView>(R.id.tv_get_code).performClick()
        pass(300)
        // The countdown starts at 60s with the button disabled, and one second of looper time
        // turns it to 59s.
        assertEquals("Resend in 60s", login.text(R.id.tv_get_code))
        assertFalse(login.view<TextView>(R.id.tv_get_code).isEnabled)
        later(1_000)
        assertEquals("Resend in 59s", login.text(R.id.tv_get_code))
        // A second code that runs out too: the hint points to email login.
        later(60_000)
        login.view<TextView>(R.id.tv_get_code).performClick()
        pass(300)
        // Once 61 seconds pass, the second countdown has run out, and that is when the hint to use
        // e-mail appears.
        later(61_000)
        assertEquals("No code? Try logging in with email", login.text(R.id.tv_login_mode_hint))
        assertTrue(login.view<View>(R.id.tv_login_mode_hint).isShown)

        // The backend keys the code by area code plus number, so the lookup needs the "+65"
        // prefix.
        login.type(R.id.et_vcode, TestBackend.server.lastCode("+65$phone"))
        login.view<TextView>(R.id.tv_login_btn).performClick()
        pass(300)
        assertTrue(UserCenter.isLogin())
        assertEquals("+65$phone", UserCenter.username)
        assertEquals("+65$phone", UserCenter.userEntity!!.mobile)
        assertTrue(login.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The result intent's default is false, so only an explicit true from the app passes this
        // check.
        assertTrue(shadowOf(login).resultIntent.getBooleanExtra("isNewUser", false))
        assertEquals("Logged in", latestToastText())
        // The study plan screen is awaited only after 600 ms of looper time.
        later(600)
        awaitStarted(StudyCollectActivity::class.java)
    }

    @Test
    fun wrongOrEmptyInput_isRefusedWithItsMessage() {
        val login = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        pass(300)
        login.view<TextView>(R.id.tv_get_code).performClick()
        assertEquals("Please enter a valid phone number", latestToastText())
        login.type(R.id.et_account, "2345")
        login.view<TextView>(R.id.tv_get_code).performClick()
        assertEquals("Please enter a valid phone number", latestToastText())

        login.view<TextView>(R.id.tab_email).performClick()
        assertEquals("Email", login.text(R.id.tvAreaCodeOrEmail))
        // Masking with TYPE_MASK_CLASS compares only the class bits, so a text variation such as
        // an e-mail flag still passes.
        assertEquals(InputType.TYPE_CLASS_TEXT, login.view<EditText>(R.id.et_account).inputType and InputType.TYPE_MASK_CLASS)
        login.type(R.id.et_account, "not-an-address")
        login.view<TextView>(R.id.tv_get_code).performClick()
        assertEquals("Please enter a valid email", latestToastText())

        val email = "wrong${serial.incrementAndGet()}@mail.example"
        login.type(R.id.et_account, email)
        login.view<TextView>(R.id.tv_get_code).performClick()
        pass(300)
        login.type(R.id.et_vcode, "0000")
        // The login button is already enabled with the agreement unchecked, so the agreement is
        // checked only on tap, as the toast below shows.
        assertTrue(login.view<TextView>(R.id.tv_login_btn).isEnabled)
        login.view<TextView>(R.id.tv_login_btn).performClick()
        assertEquals("Please read and accept the User Agreement and Privacy Policy first", latestToastText())
        login.view<CheckBox>(R.id.cb_agree).isChecked = true
        login.view<TextView>(R.id.tv_login_btn).performClick()
        pass(300)
        assertEquals("The verification code is wrong", latestToastText())
        // A wrong code leaves the user logged out and the login screen open.
        assertTrue(UserCenter.isLogout())
        assertFalse(login.isFinishing)
    }

    @Test
    fun emailLogin_returningUserGoesBackToTheMainScreen_laterLaunchesGoStraightThere() {
        // An account that has set its study plan before.
        val email = "back${serial.incrementAndGet()}@mail.example"
        // The account is prepared without the UI: request a SIGN_IN code by SES, log in with its
        // uuid and code, and save a study plan with the first grade from getGradeScore(6) and 30.
        // The logout afterwards means the screen starts logged out.
        val member = RepoModule.provideMemberRepo()
        val uuid = RepoModule.provideMessageRepo()
            .getVerificationCode(mutableMapOf<String, Any>("bizType" to "SIGN_IN", "type" to "SES", "username" to email)).call().data.uuid
        member.login(mutableMapOf<String, Any>("username" to email, "grant_type" to "ses_code", "uuid" to uuid, "code" to TestBackend.server.lastCode(email))).call()
        val grade = RepoModule.provideBehaviorRepo().getGradeScore(6).call().data.first().id
        RepoModule.provideMemberBehaviorRepo().updateStudyPlan(grade, 30).awaitAll()
        UserCenter.logout()
        TaoliConfig.setAgreePrivacyProtocol(true)

        val login = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        pass(300)
        login.view<TextView>(R.id.tab_email).performClick()
        login.type(R.id.et_account, email)
        login.view<CheckBox>(R.id.cb_agree).isChecked = true
        login.loginWithCode(email)

        assertTrue(UserCenter.isLogin())
        assertEquals(email, UserCenter.userEntity!!.email)
        assertTrue(login.isFinishing)
        // The default here is true, so only an explicit false from the app passes this check.
        assertFalse(shadowOf(login).resultIntent.getBooleanExtra("isNewUser", true))
        later(600)
        // drainStarted empties the queue of started intents, and none of them may be the study
        // plan screen.
        assertTrue(drainStarted().none { it.component?.className == StudyCollectActivity::class.java.name })

        // launcher starts the app again, which must now land on MainFragment with no
        // SplashFragment.
        val home = launcher()
        pass(300)
        assertTrue(home.supportFragmentManager.fragments.any { it is MainFragment })
        assertTrue(home.supportFragmentManager.fragments.none { it is SplashFragment })
    }
}
