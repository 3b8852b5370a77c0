/*
 * A Robolectric test that walks from a video list fragment to the video detail screen. A tap on a
 * list row starts an intent, and the test catches that intent and builds StudyVideoDetailActivity
 * from it. It then checks the layout, the ExoPlayer media item and play state, the pause and play
 * taps, full screen and the Flutter page the title opens. The list is hosted through
 * StudyFixtures, and the host is finished at the end.
 */
package com.cyvarix.taoliapp.study.video

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.study.StudyFixtures
import com.google.android.exoplayer2.ui.StyledPlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyVideoTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Test
    fun courseVideo_opensTheDetailWhosePlayerPlaysItsUrl() {
        // The beginner list; its fourth video ("Counting to 100") belongs to micro course 1.
        val list = StudyFixtures.fragment("/app/study/video/list") {
            // The arguments choose which list the backend returns, and the position-3 checks below
            // depend on that list's order.
            it.withInt("popular", 0).withInt("type_id", 2)
        }
        val host = StudyFixtures.host(list)
        val videos = list.requireView().findViewById<RecyclerView>(R.id.rv_video)
        // findViewHolderForAdapterPosition returns null until position 3 is bound and laid out, so
        // the !! on the next line depends on this wait.
        idleUntil { videos.findViewHolderForAdapterPosition(3) != null }
        val item = videos.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Counting to 100", item.findViewById<TextView>(R.id.tv_video_title).text.toString())
        item.performClick()

        var intent: android.content.Intent? = null
        // The lambda both stores and tests the next started intent, so the wait ends on the first
        // intent in the queue. nextStartedActivity also removes that intent from the queue.
        idleUntil { intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; intent != null }
        assertEquals(StudyVideoDetailActivity::class.java.name, intent!!.component!!.className)
        val url = intent!!.getStringExtra("video_url")!!
        // Only the path suffix is compared, so the backend's host and port need not be known here.
        assertTrue(url, url.endsWith("/media/video/4.mp4"))

        // Building the detail activity from the captured intent gives it the same extras the list
        // sent.
        val detail = Robolectric.buildActivity(StudyVideoDetailActivity::class.java, intent).setup().get()
        StudyFixtures.idle()
        assertEquals("Counting to 100", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        // With no picture loaded, the title still stands on screen under the player, and the
        // back and bar buttons show their images.
        val description = detail.findViewById<View>(R.id.tv_sub_title)
        val playerView = detail.findViewById<View>(R.id.player_view)
        // getLocationInWindow fills the array with [x, y], so index 1 is the view's top edge.
        val descriptionTop = IntArray(2).also { description.getLocationInWindow(it) }[1]
        val playerTop = IntArray(2).also { playerView.getLocationInWindow(it) }[1]
        // The description must start at or below the player's bottom edge and end within the
        // window's height.
        assertTrue(descriptionTop >= playerTop + playerView.height)
        assertTrue(descriptionTop + description.height <= detail.window.decorView.height)
        // Each button is a container whose child ImageView with id img must hold a drawable.
        for (button in listOf(R.id.iv_back, R.id.iv_bottom_play, R.id.iv_full_screen)) {
            assertNotNull(detail.findViewById<View>(button).findViewById<ImageView>(R.id.img).drawable)
        }
        val player = detail.findViewById<StyledPlayerView>(R.id.player_view).player!!
        // This ties the player's media item to the URL extra, so the player plays exactly what the
        // list passed on.
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)

        // A tap on the picture pauses; the bar's play button plays again.
        detail.findViewById<View>(R.id.player_view).performClick()
        assertFalse(player.playWhenReady)
        detail.findViewById<View>(R.id.iv_bottom_play).performClick()
        assertTrue(player.playWhenReady)
        // Before a video is given, the bar's play button does nothing.
        TaoliVideoView(detail).findViewById<View>(R.id.iv_bottom_play).performClick()

        // Full screen turns the screen.
        detail.findViewById<View>(R.id.iv_full_screen).performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.requestedOrientation)
        // Full screen also stretches the player view's height to MATCH_PARENT.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, playerView.layoutParams.height)

        // The title opens the video's micro course in Flutter.
        detail.findViewById<View>(R.id.tv_title).performClick()
        // nextFlutterPage returns the page name and a nullable argument map, and the id arrives as
        // a string.
        val (page, args) = StudyFixtures.nextFlutterPage(detail)
        assertEquals("course_detail_micro", page)
        assertEquals("1", args!!["id"])
        host.finish()
    }
}
