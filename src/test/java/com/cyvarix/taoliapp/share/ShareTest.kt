/*
 * Drives the share sheet from the Flutter side through DartPeer on a launched home screen, once
 * for an image share and once for a link share. awaitSheet polls the home screen's fragment
 * manager under the "/app/share" tag until the sheet's dialog is showing. The image sheet must
 * survive a WeChat tap and then close on Cancel before the link share opens a second sheet.
 */
package com.cyvarix.taoliapp.share

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.launchHome
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Share: Flutter's showShareUI opens the share sheet over the top screen with the fields of an
 * image or a link share; a platform tap shares through the UMeng stand-in, which answers that the
 * platform's app is missing, so the sheet stays until Cancel.
 */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Called once, before any test of the class.
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun awaitSheet(home: AppCompatActivity): ShareDialog {
        var sheet: ShareDialog? = null
        // Keeps the last lookup, so the returned sheet is the one that was seen showing.
        idleUntil {
            sheet = home.supportFragmentManager.findFragmentByTag("/app/share") as ShareDialog?
            sheet?.dialog?.isShowing == true
        }
        return sheet!!
    }

    @Test
    fun showShareUI_opensTheSheetWithTheShareFields_andAFailedShareKeepsItOpen() {
        // The cast gives access to supportFragmentManager, where the sheet is looked up.
        val home = launchHome() as AppCompatActivity
        val dart = DartPeer()
        // An 8 by 8 PNG written to the cache dir gives the image share a real file to point at.
        val picture = File(app.cacheDir, "share.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        // Type 1 asks for an image share, which the sheet records as "type_image". Type 2 below
        // gives "type_url".
        dart.set("SettingHandler", "showShareUI", mapOf("type" to 1, "imgFilePath" to picture.path))
        val imageSheet = awaitSheet(home)
        assertEquals("type_image", imageSheet.type)
        assertEquals(picture.path, imageSheet.imagePath)
        val view = imageSheet.requireView()
        assertEquals(app.getString(R.string.share_platform_wechat), view.findViewById<TextView>(R.id.wechat).text.toString())
        assertEquals(app.getString(R.string.share_platform_facebook), view.findViewById<TextView>(R.id.facebook).text.toString())

        view.findViewById<View>(R.id.wechat).performClick()
        idleUntil { true }
        // The failed share must not have closed the sheet.
        assertTrue(imageSheet.dialog!!.isShowing)
        view.findViewById<View>(R.id.cancel).performClick()
        // Cancel removes the sheet fragment, so the next awaitSheet cannot find the old sheet.
        idleUntil { home.supportFragmentManager.findFragmentByTag("/app/share") == null }

        val link = mapOf("type" to 2, "url" to "https://example.org/video/7", "title" to "Video 7", "description" to "Watch it")
        dart.set("SettingHandler", "showShareUI", link)
        val linkSheet = awaitSheet(home)
        assertEquals("type_url", linkSheet.type)
        // The url, title and description map onto url, urlTitle and urlDescribe, in that order.
        assertEquals(listOf(link["url"], link["title"], link["description"]), listOf(linkSheet.url, linkSheet.urlTitle, linkSheet.urlDescribe))
    }
}
