/*
 * A Robolectric test of LocaleActivity opened in "refresh" mode. It picks the second language row
 * and taps Done, then checks I18nManager, the language posted to Flutter and the return to
 * HomeActivity. It also opens LoginActivity to confirm that later screens show the new language.
 * Each test starts from freshProcess and ends with Screens.closeAll.
 */
package com.cyvarix.taoliapp.user.locale

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.fx.i18n.I18n
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.freshProcess
import com.cyvarix.taoliapp.home.HomeActivity
import com.cyvarix.taoliapp.manager.I18nManager
import com.cyvarix.taoliapp.open
import com.cyvarix.taoliapp.pass
import com.cyvarix.taoliapp.user.login.LoginActivity
import com.cyvarix.taoliapp.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * The language picker: choosing a language switches the app's texts, tells Flutter, and is kept.
 */
@RunWith(RobolectricTestRunner::class)
class LocaleTest {

    companion object {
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
     * Only the children attached to the RecyclerView are read, in layout order, not the adapter's
     * full item count.
     */
    private fun rowTexts(list: RecyclerView) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_locale).text.toString() }

    @Test
    fun choosingChinese_switchesTheTextsTellsFlutterAndIsKept() {
        val dart = DartPeer()
        val picker = open<LocaleActivity>(Intent(app, LocaleActivity::class.java).putExtra("mode", "refresh"))
        val list = picker.view<RecyclerView>(R.id.rv_local_list)
        // This order fixes the index clicked below, where row 1 is 简体中文.
        assertEquals(listOf("English", "简体中文", "日本語", "한국어"), rowTexts(list))
        // The device speaks English, so English is the one marked.
        assertEquals("en", I18nManager.language)
        assertEquals("Done", picker.view<TextView>(R.id.tv_done).text.toString())

        // Clicking the row only selects it; Done applies the choice, and pass(200) lets the queued
        // work run before the checks.
        list.getChildAt(1).performClick()
        picker.view<TextView>(R.id.tv_done).performClick()
        pass(200)

        assertEquals("zh", I18nManager.language)
        // Flutter receives exactly one language message, carrying the code "zh".
        assertEquals(listOf("zh"), dart.posted("SettingHandler", "language"))
        // "refresh" (from Flutter's settings) goes back to the main screen.
        val main = awaitStarted(HomeActivity::class.java)
        assertEquals("/app/main", main.getStringExtra("content"))
        // Kept: the stored choice outlives the screen, and the screens opened next speak Chinese.
        assertEquals(Locale.CHINESE.language, I18n.getDefault().currentLocale!!.language)
        val login = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        assertEquals("获取验证码", login.view<TextView>(R.id.tv_get_code).text.toString())
        assertTrue(login.view<TextView>(R.id.tv_login_btn).text.toString() == "登录")
    }
}
