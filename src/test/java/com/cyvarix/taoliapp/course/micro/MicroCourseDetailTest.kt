/*
 * Checks the micro course detail screen under Robolectric. The test backend is started once for
 * the class, and the activity is built from a route intent carrying id "1". The test waits for the
 * comments list to fill, then reads the name and description views of the loaded course.
 */
package com.cyvarix.taoliapp.course.micro

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.study.StudyFixtures
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MicroCourseDetailTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            // Runs once in @BeforeClass, so every test in the class talks to the same running
            // backend, which must be up before any activity loads data.
            TestBackend.start()
        }
    }

    @Test
    fun microCourseDetail_loadsTheCourseOfItsRouteAndItsCommentsIntoTheList() {
        val intent = StudyFixtures.routeIntent("/app/course/micro") { it.withString("id", "1") }
        val activity = Robolectric.buildActivity(MicroCourseDetailActivity::class.java, intent).setup().get()

        val comments = activity.findViewById<RecyclerView>(R.id.comments)
        // The header is the list's first row; the seed's course 1 has two comments under it.
        idleUntil { comments.adapter!!.itemCount > 1 }
        // An exact count of 3 also fails if a comment is duplicated or an extra row appears, not
        // only if loading stalls.
        assertEquals(3, comments.adapter!!.itemCount)
        assertEquals("Numbers in daily life", activity.findViewById<TextView>(R.id.micro_name).text.toString())
        assertEquals("Six short lessons on numbers.",
            activity.findViewById<TextView>(R.id.tv_micro_description).text.toString())
    }
}
