/*
 * Robolectric tests of MineFragment inside HomeActivity. Each test signs in, opens the app through
 * launcher and taps the mine tab. It then compares texts with figures fetched from the same
 * repositories, taps entries to check the intents they start, and drives the study plan dialog
 * before reading back what the server saved. freshProcess and the privacy agreement are set before
 * each test, and Screens.closeAll runs after it.
 */
package com.cyvarix.taoliapp.user.mine

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.awaitAll
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.web.WebActivity
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.drainStarted
import com.cyvarix.taoliapp.freshProcess
import com.cyvarix.taoliapp.home.HomeActivity
import com.cyvarix.taoliapp.hybrid.ui.FlutterActivity
import com.cyvarix.taoliapp.launcher
import com.cyvarix.taoliapp.openController
import com.cyvarix.taoliapp.pass
import com.cyvarix.taoliapp.router.egg.EggActivity
import com.cyvarix.taoliapp.signIn
import com.cyvarix.taoliapp.study.StudyPlanDialog
import com.cyvarix.taoliapp.study.data.StudyDataActivity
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
import java.util.concurrent.atomic.AtomicInteger

/**
 * The mine tab: the account, today's figures and the studying courses from the server, its entries,
 * the study plan dialog, logout, and the easter egg on tools.
 */
@RunWith(RobolectricTestRunner::class)
class MineTest {

    companion object {
        private val serial = AtomicInteger((System.nanoTime() % 1_000_000).toInt())

        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Before
    fun setUp() {
        freshProcess()
        TaoliConfig.setAgreePrivacyProtocol(true)
    }

    @After
    fun tearDown() = Screens.closeAll()

    /**
     * Each call pads the serial mod 100,000,000 to eight digits. For example, 123457 gives
     * "+8613700123457".
     */
    private fun newPhone() = "+86137" + String.format("%08d", serial.incrementAndGet() % 100_000_000)

    /** Opens the app on the main screen and taps the mine tab. */
    private fun openMine(): Pair<HomeActivity, MineFragment> {
        val home = launcher()
        pass(300)
        home.view<RadioButton>(R.id.mineTab).performClick()
        pass(500)
        return home to home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single()
    }

    private fun MineFragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun MineFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * This matches the next started intent by component class name only, ignoring its extras.
     */
    private fun started(type: Class<*>) = awaitStarted { it.component?.className == type.name }

    @Test
    fun showsTheAccountTodaysFiguresAndTheStudyingCourses_fromTheServer() {
        signIn("+8613800000001")
        // A free course the user opened counts as studying.
        RepoModule.provideCourseRepo().getMicroCourseById("1").call()
        val today = RepoModule.provideBehaviorRepo().todayStudyData.call().data

        val (_, mine) = openMine()
        assertEquals("Demo", mine.text(R.id.username))
        assertEquals("Logged in for ${today.loginDays} days", mine.text(R.id.loginDay))
        assertEquals("${today.studyProgress}%", mine.text(R.id.todayStudyProgressText))
        assertEquals("${today.seeDuration} minutes", mine.text(R.id.visitVideoDuration))
        assertEquals("${today.hearDuration} minutes", mine.text(R.id.listenerDuration))
        val courses = mine.requireView().findViewById<RecyclerView>(R.id.studyingCourses)
        // Only the first attached row of the studying list is checked.
        val first = courses.getChildAt(0) as ViewGroup
        assertEquals("Numbers in daily life", first.findViewById<TextView>(R.id.name).text.toString())
    }

    @Test
    fun entriesOpenTheirScreens_logoutFromFlutterLeavesAVisitor_sevenQuickTapsOnToolsOpenTheEgg() {
        signIn(newPhone())
        val (_, mine) = openMine()
        // Exactly one screen must be open, and its controller is kept so it can pause and resume
        // home around the logout.
        val homeController = Screens.opened.single()

        mine.click(R.id.studyDataEntry)
        started(StudyDataActivity::class.java)
        mine.click(R.id.likedVideo)
        assertEquals("like", started(FlutterActivity::class.java).getStringExtra("url"))
        mine.click(R.id.settings)
        assertEquals("settings", started(FlutterActivity::class.java).getStringExtra("url"))
        mine.click(R.id.aboutTaoli)
        assertEquals(TaoliConfig.officialWebsite, started(WebActivity::class.java).getStringExtra("url"))
        mine.click(R.id.help)
        // The help link carries the signed-in user's id as visitor_id.
        assertTrue(started(WebActivity::class.java).getStringExtra("url")!!.contains("visitor_id=${UserCenter.userId}"))

        // Logged out from Flutter's settings page; back on the tab, it shows a visitor.
        homeController.pause()
        DartPeer().set("UserHandler", "logout", null)
        pass(100)
        homeController.resume()
        pass(300)
        assertEquals("Log in / Sign up", mine.text(R.id.username))
        mine.click(R.id.likedVideo)
        // As a visitor, the liked videos entry leads to login instead of the Flutter page.
        started(LoginActivity::class.java)

        // Six taps followed by pass(100) must start no EggActivity. drainStarted also clears the
        // queue, so started() below can see only what the seventh tap opened.
        repeat(6) { mine.click(R.id.tools) }
        pass(100)
        assertTrue(drainStarted().none { it.component?.className == EggActivity::class.java.name })
        mine.click(R.id.tools)
        started(EggActivity::class.java)
    }

    @Test
    fun theStudyPlanChosenInTheDialog_isSavedToTheServer() {
        signIn(newPhone())
        val grade = RepoModule.provideBehaviorRepo().getGradeScore(6).call().data.first().id
        // A 30-minute plan with the first grade is saved first, so the dialog opens with 30
        // selected.
        RepoModule.provideMemberBehaviorRepo().updateStudyPlan(grade, 30).awaitAll()

        val (_, mine) = openMine()
        mine.click(R.id.todayStudyProgressTitle)
        pass(500)
        // The dialog is added to the fragment's child manager under the tag "STUDY_PLAN".
        val dialog = mine.childFragmentManager.findFragmentByTag("STUDY_PLAN") as StudyPlanDialog
        val durations = dialog.requireView().findViewById<ViewGroup>(R.id.duration_option)
        // The choices are 10, 30 and 60 minutes; 30 is the current plan.
        assertEquals(3, durations.childCount)
        assertTrue(durations.getChildAt(1).isSelected)
        durations.getChildAt(2).performClick()
        dialog.requireView().findViewById<View>(R.id.tv_plan_send).performClick()
        pass(500)

        // The data read back from the server must show the new 60-minute duration with the grade
        // left unchanged.
        val saved = RepoModule.provideBehaviorRepo().studyData.call().data
        assertEquals(60, saved.studyDuration)
        assertEquals(grade, saved.targetGradeId)
        // Either state counts as closed, depending on whether the removal has finished yet.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }
}
