/*
 * Walks the study collect flow of a new account through its steps: goals, level, target level and
 * daily duration, each shown as a fragment in the activity's container one after another. The
 * activity is started from the intent ARouter builds for "/app/study/collect". await polls on the
 * app's timers until the expected step is on screen and ready. Each flow that ends posts one
 * user_grade_update event, counted by a subscriber registered on the EventBus around every test.
 * The last test checks that leaving the activity while the target request fails sends nothing to
 * RxJava's error handler.
 */
package com.cyvarix.taoliapp.study.collect

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.study.StudyFixtures
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@RunWith(RobolectricTestRunner::class)
class StudyCollectTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Called once, before any test of the class.
            TestBackend.start()
        }
    }

    /** Counts the user_grade_update events the flow posts when it ends. */
    class GradeUpdates {
        var count = 0

        /**
         * Called for events posted under the "user_grade_update" tag, whatever their text.
         */
        @Subscriber(tag = "user_grade_update")
        fun onGradeUpdate(msg: String) {
            count++
        }
    }

    /**
     * JUnit makes a new test class instance for each test, so each test's count starts at 0.
     */
    private val updates = GradeUpdates()

    /**
     * Registered before each test and unregistered after it, so events from one test never reach
     * another test's counter.
     */
    @Before
    fun listen() = EventBus.getDefault().register(updates)

    @After
    fun stopListening() = EventBus.getDefault().unregister(updates)

    /**
     * Set by start() or by the test that keeps its controller.
     */
    private lateinit var activity: StudyCollectActivity

    private fun start() {
        // A new phone number gives an account that has not been through the flow.
        StudyFixtures.login(StudyFixtures.newPhone())
        // The intent comes from ARouter, so the activity gets the extras a real navigation would
        // add.
        activity = Robolectric.buildActivity(StudyCollectActivity::class.java, StudyFixtures.routeIntent("/app/study/collect"))
            .setup().get()
    }

    /**
     * The current step is whatever fragment sits in the container.
     */
    private fun step(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fl_fragment_container)

    /** Waits (on the app's timers) until the step on screen is a [T] and [ready] holds. */
    private inline fun <reified T : Fragment> await(crossinline ready: (View) -> Boolean = { true }): View {
        // Polls for up to 40 s, and each poll lets 200 ms pass for the app's timers. The view is
        // returned once the step is a T whose view passes ready.
        idleUntil(40_000) { StudyFixtures.pass(200); (step() as? T)?.view?.let(ready) == true }
        return step()!!.requireView()
    }

    private fun messages(step: View): List<String> {
        // The messages sit in the first child of the message list.
        val list = step.findViewById<ViewGroup>(R.id.message_list).getChildAt(0) as ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.text).text.toString() }
    }

    @Test
    fun newUser_goalsLevelFromHskTargetAndDuration_areSentStepByStep() {
        start()

        // Goals, several at once.
        var goal = await<StudyGoalFragment> { it.findViewById<ViewGroup>(R.id.option).childCount == 5 && it.findViewById<View>(R.id.ll_operation).isShown }
        goal.findViewById<ViewGroup>(R.id.option).getChildAt(0).performClick()
        goal.findViewById<ViewGroup>(R.id.option).getChildAt(2).performClick()
        goal.findViewById<View>(R.id.tv_send).performClick()
        // The two goals come back as one message joined by "、".
        assertEquals("For work、Travel in China", messages(goal).last())

        // Level: taken a test, the HSK, level 3 with 180-239 points.
        var level = await<StudyLevelFragment> { it.findViewById<View>(R.id.ll_level_option).isShown }
        // "Have taken" a test leads to the choice of test.
        level.findViewById<View>(R.id.tv_have_taken).performClick()
        level = await<StudyLevelFragment> { it.findViewById<View>(R.id.ll_test_operation).isShown }
        // The first test option leads to the HSK levels.
        level.findViewById<ViewGroup>(R.id.test_option).getChildAt(0).performClick()
        level.findViewById<View>(R.id.tv_send).performClick()
        level = await<StudyLevelFragment> { it.findViewById<ViewGroup>(R.id.hsk_level).childCount == 6 }
        // There are six HSK levels, and the third is HSK 3.
        level.findViewById<ViewGroup>(R.id.hsk_level).getChildAt(2).performClick()
        val scores = level.findViewById<ViewGroup>(R.id.hsk_score)
        assertEquals("180-239", scores.getChildAt(0).findViewById<TextView>(R.id.text_checkbox).text.toString())
        scores.getChildAt(0).performClick()
        level.findViewById<View>(R.id.hsk_send).performClick()
        // The answer echoes the level and the score band.
        assertEquals("HSK 3, score 180-239", messages(level).last())

        // Target: that band is level 2, so the target must be above it; level 4 is picked.
        val target = await<TargetLevelFragment> {
            // The view holder at position 3 must be bound before it can be tapped.
            it.findViewById<RecyclerView>(R.id.ryc_v).findViewHolderForAdapterPosition(3) != null
        }
        target.findViewById<RecyclerView>(R.id.ryc_v).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        target.findViewById<View>(R.id.tv_send).performClick()

        // Duration: the server's suggestion for two levels in its plan, then 30 minutes a day.
        val duration = await<StudyDurationFragment> { it.findViewById<View>(R.id.ll_duration_option).isShown }
        // The suggestion is the first message and must mention 30 minutes a day.
        assertTrue(messages(duration).first(), messages(duration).first().contains("30 minutes a day"))
        duration.findViewById<View>(R.id.rl_thirty).performClick()
        // Picking 30 minutes ends the flow, which finishes the activity.
        idleUntil { StudyFixtures.pass(200); activity.isFinishing }
        // The end of the flow posts exactly one grade update.
        assertEquals(1, updates.count)

        val home = RepoModule.provideBehaviorRepo().homeStudyData.call().data
        // HSK 3 with 180-239 points saves as taoliGrade 2, target position 3 as targetGradeId 14,
        // and 30 as the minutes.
        assertEquals(2, home.taoliGrade)
        assertEquals(14, home.targetGradeId)
        assertEquals(30, home.studyDuration)
    }

    @Test
    fun otherTest_isTypedInFreeTextAndLeadsToTheTarget() {
        start()
        await<StudyGoalFragment> { it.findViewById<View>(R.id.ll_operation).isShown }
        // The skip button belongs to the activity rather than the step, so it is found there.
        activity.findViewById<View>(R.id.tv_skip).performClick()

        var level = await<StudyLevelFragment> { it.findViewById<View>(R.id.ll_level_option).isShown }
        level.findViewById<View>(R.id.tv_have_taken).performClick()
        level = await<StudyLevelFragment> { it.findViewById<View>(R.id.ll_test_operation).isShown }
        val tests = level.findViewById<ViewGroup>(R.id.test_option)
        // The last test option opens a popup asking for the name of another test.
        tests.getChildAt(tests.childCount - 1).performClick()
        level.findViewById<View>(R.id.tv_send).performClick()

        // The popup is Robolectric's latest popup window.
        val input = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        input.findViewById<EditText>(R.id.edit_name).setText("TOPIK")
        input.findViewById<View>(R.id.tv_send).performClick()
        assertEquals("I took TOPIK", messages(level).last())
        val target = await<TargetLevelFragment> { messages(it).isNotEmpty() }
        // With another test named, the target step opens with the "test or complete evaluation"
        // tip.
        assertEquals(activity.getString(R.string.target_level_test_or_complete_evaluation), messages(target).first())
    }

    @Test
    fun skip_goesGoalLevelTargetThenEndsTheFlow() {
        start()
        await<StudyGoalFragment>()
        val skip = activity.findViewById<View>(R.id.tv_skip)
        skip.performClick()
        await<StudyLevelFragment>()
        skip.performClick()
        val target = await<TargetLevelFragment> { messages(it).isNotEmpty() }
        // Skipped from the level step: the "not learned" tip.
        assertEquals(activity.getString(R.string.target_level_not_learn), messages(target).first())
        skip.performClick()
        // Skipping the target ends the flow at once.
        assertTrue(activity.isFinishing)
        // Ending by skips still posts exactly one grade update.
        assertEquals(1, updates.count)
    }

    @Test
    fun leftBeforeTheTargetUpdateFails_theAppStaysUp() {
        StudyFixtures.login(StudyFixtures.newPhone())
        // The controller is kept so the activity can be paused, stopped and destroyed later.
        val controller = Robolectric.buildActivity(StudyCollectActivity::class.java, StudyFixtures.routeIntent("/app/study/collect")).setup()
        activity = controller.get()
        await<StudyGoalFragment>()
        val skip = activity.findViewById<View>(R.id.tv_skip)
        skip.performClick()
        await<StudyLevelFragment>()
        skip.performClick()
        val target = await<TargetLevelFragment> {
            it.findViewById<RecyclerView>(R.id.ryc_v).findViewHolderForAdapterPosition(3) != null
        }
        target.findViewById<RecyclerView>(R.id.ryc_v).findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        val baseUrl = ServerConfig.baseUrl
        // Requests from this point on go to port 9 on the loopback address.
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        // What a callback throws reaches Rx's error handler, which would end the app.
        val crashes = mutableListOf<Throwable>()
        // Collects errors instead of leaving them to RxJava's default handler.
        RxJavaPlugins.setErrorHandler { crashes += it }
        try {
            target.findViewById<View>(R.id.tv_send).performClick()
            // The activity is torn down straight after the send.
            controller.pause().stop().destroy()
            val deadline = System.currentTimeMillis() + 1000
            // Gives the failing request one second of real time to come back.
            idleUntil { System.currentTimeMillis() >= deadline }
            // No error may have reached the handler.
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // Passing null restores RxJava's default handler, and the URL is put back as well.
            RxJavaPlugins.setErrorHandler(null)
            System.setProperty(ServerConfig.BASE_URL_PROPERTY, baseUrl)
        }
    }
}
