/*
 * Checks that I18n.switchLocale changes the language of screens created afterwards and reports
 * whether anything changed. It also checks that, after the app's locale is put back to US as in a
 * fresh process, init applies the saved choice again. The test runs with a plain Application and
 * en-rUS qualifiers, so the first string is English.
 */
package com.cyvarix.taoli.fx.i18n

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.cyvarix.taoli.fx.mvi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale

/**
 * A bare screen with no behaviour of its own, so only I18n affects the resources it reads.
 */
class PlainActivity : AppCompatActivity()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "en-rUS")
class I18nTest {

    /**
     * setup() takes the activity through create, start and resume.
     */
    private fun newScreen() = Robolectric.buildActivity(PlainActivity::class.java).setup().get()

    @Test
    fun aSwitchedLocaleShowsInNewScreensAndIsKeptAcrossARestart() {
        val app = RuntimeEnvironment.getApplication()
        I18n.getDefault().init(app)
        val before = newScreen()
        assertEquals("Press back again to exit", before.getString(R.string.app_quit_hint))

        assertTrue(I18n.getDefault().switchLocale(before, Locale.SIMPLIFIED_CHINESE))
        // Switching to the locale already in use returns false.
        assertFalse(I18n.getDefault().switchLocale(before, Locale.SIMPLIFIED_CHINESE))
        assertEquals("再按一次退出", newScreen().getString(R.string.app_quit_hint))

        // Restart: the process starts again in the system language and init reads the saved choice.
        I18nUtils.replaceLocale(app, Locale.US)
        // init must run again after the reset, as it would at process start, for the saved choice
        // to take effect.
        I18n.getDefault().init(app)
        assertEquals("再按一次退出", app.getString(R.string.app_quit_hint))
        assertEquals("再按一次退出", newScreen().getString(R.string.app_quit_hint))
        // The switch was to SIMPLIFIED_CHINESE (zh_CN), yet isLocale holds for CHINESE (zh) as
        // well.
        assertTrue(I18n.getDefault().isLocale(Locale.CHINESE))
    }
}
