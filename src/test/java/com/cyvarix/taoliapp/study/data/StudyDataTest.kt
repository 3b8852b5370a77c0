/*
 * A Robolectric test of the study data screen. It logs in the demo account, opens
 * StudyDataActivity from a route intent and waits for the day count to arrive from the test
 * backend. It then compares the texts the bar chart drew before and after a touch on one bar.
 * TestBackend is started once for the class, before any test runs.
 */
package com.cyvarix.taoliapp.study.data

import android.os.SystemClock
import android.view.MotionEvent
import com.blankj.utilcode.util.SizeUtils
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.study.StudyFixtures
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StudyDataTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun studyData_showsTheDayCountAndChartsAndATouchedBarPopsItsDateAndValue() {
        StudyFixtures.login(StudyFixtures.DEMO)
        val intent = StudyFixtures.routeIntent("/app/study/data")
        val activity = Robolectric.buildActivity(StudyDataActivity::class.java, intent).setup().get()

        val days = activity.findViewById<android.widget.TextView>(R.id.tv_days)
        // The wait ends only when the text is neither empty nor "0", because the activity is set
        // up before the backend's answer reaches the view.
        idleUntil { days.text.isNotEmpty() && days.text != "0" }
        // The seed's demo account studied on four of the last seven days.
        assertEquals("4", days.text.toString())

        val time = activity.findViewById<BarChartLayout>(R.id.chart_learn_time)
        val chart = time.findViewById<BarChartView>(R.id.view_bar_chart)
        // Seven days, oldest first, on the fixed 0-60 axis: yesterday (index 5) has 32 minutes.
        val before = StudyFixtures.drawnTexts(chart)
        assertTrue(before.toString(), before.containsAll(listOf("32", "21", "60", "0")))

        // Each of the seven days gets an equal share of the axis width, and the touch aims at the
        // middle of the sixth slot (index 5), shifted right by 44dp. For example, an axisWidth of
        // 700 gives a slot of 100, so x is dp2px(44) + 550.
        val slot = chart.axisWidth / 7
        val x = (SizeUtils.dp2px(44f) + slot * 5 + slot / 2).toFloat()
        // Half the chart's height puts the touch point vertically inside the drawing area.
        val y = (chart.height / 2).toFloat()
        val now = SystemClock.uptimeMillis()
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        val after = StudyFixtures.drawnTexts(chart)
        val yesterday = LocalDate.now().minusDays(1).toString()
        // Only a touched bar adds these texts, so the test needs both of them: one text ending in
        // yesterday's ISO date and one ending in the value with its unit.
        assertTrue(after.toString(), after.any { it.endsWith(yesterday) })
        assertTrue(after.toString(), after.any { it.endsWith("32minutes") })
    }
}
