/*
 * Robolectric tests of the app upgrade flow started from Flutter. Each test may set the installed
 * versionName through the package manager shadow, launches home and has DartPeer call
 * SettingHandler.checkUpdate. It then checks what Flutter got back as newVersion and whether
 * AppUpgradeActivity was started. When it was, the activity is built from the captured intent, and
 * the UpgradeDialog found under the tag "UpdateDialog" is driven through its views.
 */
package com.cyvarix.taoliapp.update

import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.launchHome
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URL

/**
 * App upgrade: Flutter's checkUpdate asks the backend replacement for the latest version; a newer
 * one opens the upgrade dialog, whose "update now" downloads the apk and hands it to the installer.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * This single application object gives the tests both the package manager shadow and the queue
     * of started activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun checkUpdate_newerVersion_showsTheForcedDialogAndInstallsTheDownloadedApk() {
        // An installed build below the server's minimum version (1.0.0): the server says forced.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "0.9.0"
        launchHome()
        val dart = DartPeer()
        dart.set("SettingHandler", "checkUpdate", null)

        val intent = awaitStarted(AppUpgradeActivity::class.java)
        // Flutter is told the latest version even when the dialog opens.
        assertEquals(listOf("2.1.0"), dart.posted("SettingHandler", "newVersion"))
        val activity = Robolectric.buildActivity(AppUpgradeActivity::class.java, intent).setup().get()
        val view = (activity.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpgradeDialog).requireView()
        assertEquals("1. 新的视频分类\n2. 学习数据图表", view.findViewById<TextView>(R.id.tv_update_des).text.toString())
        // Both ways out of a forced update are hidden: the close icon and "not now".
        assertEquals(View.GONE, view.findViewById<View>(R.id.ic_close).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_not_update_yet).visibility)

        // The install permission is granted before the tap, and the install intent is awaited
        // after it.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        view.findViewById<View>(R.id.tv_update).performClick()

        // The wait ends at the first ACTION_VIEW intent, and its apk MIME type marks it as the
        // installer hand-off.
        val install = awaitStarted { it.action == Intent.ACTION_VIEW }
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals(100, view.findViewById<ProgressBar>(R.id.progressbar).progress)
        assertEquals("100%", view.findViewById<TextView>(R.id.tv_progress).text.toString())
        val apk = File(activity.externalCacheDir, "taoli-2.1.0.apk")
        // The saved file must match, byte for byte, what the backend serves at the same path,
        // which shows the download was written in full.
        assertArrayEquals(URL(TestBackend.server.baseUrl() + "download/taoli-2.1.0.apk").readBytes(), apk.readBytes())
    }

    @Test
    fun checkUpdate_newerVersionNotForced_notNowClosesTheDialogAndItsScreen() {
        // The versionName is left as Robolectric sets it, and the visible close icon below
        // confirms the server did not mark this update as forced.
        launchHome()
        DartPeer().set("SettingHandler", "checkUpdate", null)

        val activity = Robolectric.buildActivity(AppUpgradeActivity::class.java, awaitStarted(AppUpgradeActivity::class.java)).setup().get()
        val view = (activity.supportFragmentManager.findFragmentByTag("UpdateDialog") as UpgradeDialog).requireView()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ic_close).visibility)
        view.findViewById<View>(R.id.tv_not_update_yet).performClick()
        // A tap on "not now" finishes the whole activity, not only the dialog.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun checkUpdate_upToDate_tellsFlutterTheVersionAndOpensNoDialog() {
        // The installed version equals the server's latest, so no upgrade is offered.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.1.0"
        launchHome()
        val dart = DartPeer()
        dart.set("SettingHandler", "checkUpdate", null)

        // The wait ends once Flutter has received its reply, because only after that is the
        // started-activity queue complete for this check.
        com.cyvarix.taoli.feat.idleUntil { dart.posted("SettingHandler", "newVersion").isNotEmpty() }
        assertEquals(listOf("2.1.0"), dart.posted("SettingHandler", "newVersion"))
        // generateSequence stops at the first null, so this drains every queued intent before
        // checking that none targets AppUpgradeActivity.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertNull(started.firstOrNull { it.component?.className == AppUpgradeActivity::class.java.name })
    }
}
