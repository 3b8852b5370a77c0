/*
 * Checks the study plan dialog on a new account. Tapping the marquee opens the dialog as a child
 * fragment tagged "STUDY_PLAN". Once a level and a duration are picked and sent, the marquee shows
 * the plan and the backend's home study data returns the saved target grade and minutes.
 */
package com.cyvarix.taoliapp.study

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.study.collect.GridSelectorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StudyPlanDialogTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun studyPlan_targetGradeAndDailyMinutesAreSavedAndShownInTheMarquee() {
        // A new phone number gives an account without a plan.
        StudyFixtures.login(StudyFixtures.newPhone())
        val tab = StudyFixtures.fragment("/app/main/study") as StudyFragment
        StudyFixtures.host(tab)
        val marquee = tab.requireView().findViewById<TextView>(R.id.marqueeView)

        marquee.performClick()
        var dialog: StudyPlanDialog? = null
        idleUntil {
            // Waits until the level list has bound the view holder at position 2, the one tapped
            // below.
            dialog = tab.childFragmentManager.findFragmentByTag("STUDY_PLAN") as StudyPlanDialog?
            dialog?.view?.findViewById<RecyclerView>(R.id.ryc_v)?.findViewHolderForAdapterPosition(2) != null
        }
        val sheet = dialog!!.requireView()
        // The third level ("L3") and the second duration (30 minutes).
        sheet.findViewById<RecyclerView>(R.id.ryc_v).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        sheet.findViewById<GridSelectorView>(R.id.duration_option).getChildAt(1).performClick()
        val send = sheet.findViewById<TextView>(R.id.tv_plan_send)
        // With both a level and a duration picked, the send button must be enabled.
        assertTrue(send.isEnabled)
        send.performClick()

        idleUntil { marquee.text.contains("plan 30 min a day") }
        assertTrue(marquee.text.toString(), marquee.text.contains("Today 0 min, plan 30 min a day"))
        val home = RepoModule.provideBehaviorRepo().homeStudyData.call().data
        // The third level saves as targetGradeId 13, and the second duration as 30 minutes.
        assertEquals(13, home.targetGradeId)
        assertEquals(30, home.studyDuration)
    }
}
