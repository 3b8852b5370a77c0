/*
 * Tests the egg screen. A token typed into its input and sent with the keyboard's search action
 * either raises a rejection toast or reveals the build info and the server choice. Picking the
 * debug server writes TaoliConfig.buildType at once, and nextLaunch reruns the app's start step so
 * ServerConfig picks the new environment up. tearDown closes the screens after each test.
 */
package com.cyvarix.taoliapp.router.egg

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.fx.common.EnvConfig
import com.cyvarix.taoli.fx.testutil.latestToastText
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.TaoliApplication
import com.cyvarix.taoliapp.open
import com.cyvarix.taoliapp.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The egg screen: build info and, past its token check, the server environment the next launch uses.
 */
@RunWith(RobolectricTestRunner::class)
class EggTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Called once, before any test of the class.
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        Screens.closeAll()
        // The test expects "BuildType: RELEASE" on screen, so the build type is set back after
        // each test.
        EnvConfig.buildType = EnvConfig.RELEASE
    }

    /** Runs the part of the app's start that picks the environment, as the next launch would. */
    private fun nextLaunch() {
        // attachBaseContext is protected, so it is called through reflection on a new
        // TaoliApplication given the test app's base context. Only that start step runs.
        TaoliApplication::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }
            .invoke(TaoliApplication(), app.baseContext)
    }

    @Test
    fun pastTheTokenCheck_showsTheBuildAndSwitchesTheEnvOfTheNextLaunch() {
        val egg = open<EggActivity>(Intent(app, EggActivity::class.java))
        val input = egg.view<EditText>(R.id.input)
        // The build info container stays hidden until a token is accepted.
        assertEquals(View.INVISIBLE, egg.view<View>(R.id.container).visibility)

        input.setText("guess")
        // The search action on the keyboard is what submits the token.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("Token不合法", latestToastText())
        assertEquals(View.INVISIBLE, egg.view<View>(R.id.container).visibility)

        input.setText("wwsswxwl")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.VISIBLE, egg.view<View>(R.id.container).visibility)
        // Once the token is accepted, the input hides and the container shows.
        assertEquals(View.INVISIBLE, input.visibility)
        val info = egg.view<TextView>(R.id.apkInfo).text.toString()
        // The info text doubles as the failure message, so a mismatch shows what the screen
        // printed.
        assertTrue(info, info.contains("BuildType: RELEASE") && info.contains("VersionName: ${AppUtils.getAppVersionName()}"))
        // The release server is selected before any change.
        assertTrue(egg.view<RadioButton>(R.id.releaseServer).isChecked)

        egg.view<RadioButton>(R.id.debugServer).performClick()
        // The click stores "debug" in TaoliConfig right away.
        assertEquals("debug", TaoliConfig.buildType)
        // The running app keeps its environment; the next launch takes the one chosen.
        assertEquals("release", ServerConfig.getEnv())
        nextLaunch()
        assertEquals("debug", ServerConfig.getEnv())
    }
}
