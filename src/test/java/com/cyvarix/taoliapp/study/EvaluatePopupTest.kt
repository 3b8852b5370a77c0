/*
 * Follows the evaluation popup on the study tab for the seeded DEMO account. The right menu opens
 * a popup whose web view loads the grade chart. The page's "android" bridge answers with the
 * user's grade as script, and the share and again buttons open Flutter pages.
 * StudyFixtures.nextFlutterPage reads each page name and its arguments from the intents the host
 * activity started.
 */
package com.cyvarix.taoliapp.study

import android.view.View
import android.widget.PopupWindow
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.feat.web.TaoliWebView
import com.cyvarix.taoliapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EvaluatePopupTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Called once, before any test of the class.
            TestBackend.start()
        }
    }

    @Test
    fun evaluate_gradeChartAnswersTheGradeThroughTheBridgeAndSharesOrStartsAgainInFlutter() {
        // The seeded account's HSK score stands for level 3.
        StudyFixtures.login(StudyFixtures.DEMO)
        val tab = StudyFixtures.fragment("/app/main/study") as StudyFragment
        val activity = StudyFixtures.host(tab)
        val root = tab.requireView()
        // Waits for the grade badge before the menu is tapped.
        idleUntil { root.findViewById<View>(R.id.grade).visibility == View.VISIBLE }

        root.findViewById<View>(R.id.rightMenuContainer).performClick()
        var popup: PopupWindow? = null
        // Takes the popup from Robolectric's record of the latest popup window and polls until it
        // is showing.
        idleUntil { popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow; popup?.isShowing == true }
        val content = popup!!.contentView
        val web = content.findViewById<TaoliWebView>(R.id.webView).webView
        idleUntil { shadowOf(web).lastLoadedUrl != null }
        // The popup must load TaoliConfig.gradeChartUrl.
        assertEquals(TaoliConfig.gradeChartUrl, shadowOf(web).lastLoadedUrl)

        // The page asks the "android" bridge for the grade; the answer comes back as script.
        val bridge = shadowOf(web).getJavascriptInterface("android") as EvaluatePopup
        // Called with null as its argument, the way the page's script call is stood in for here.
        bridge.getUserGradeByJS(null)
        idleUntil { shadowOf(web).lastEvaluatedJavascript != null }
        val script = shadowOf(web).lastEvaluatedJavascript
        assertTrue(script, script.startsWith("javascript:__taoli_setUserGradeByNative__({"))
        // The answer carries taoliGradeId 3 for this account.
        assertTrue(script, script.contains("\"taoliGradeId\":3"))

        content.findViewById<View>(R.id.iv_share).performClick()
        val (share, shareArgs) = StudyFixtures.nextFlutterPage(activity)
        assertEquals("pic_share", share)
        assertEquals("gradeShare", shareArgs!!["target"])
        // The grade reaches the share page as the string "3", while the script carries the number
        // 3.
        assertEquals("3", shareArgs["grade"])

        content.findViewById<View>(R.id.tv_again).performClick()
        val (again, againArgs) = StudyFixtures.nextFlutterPage(activity)
        assertEquals("start_evaluation", again)
        // The again button starts a new evaluation with "home" as its origin.
        assertEquals("home", againArgs!!["from"])
    }
}
