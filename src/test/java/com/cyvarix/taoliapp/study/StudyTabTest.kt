/*
 * Tests the study tab fragment, routed by ARouter and hosted in a plain activity. The main test
 * uses the seeded DEMO account and covers the header, the server's category pages in a ViewPager2,
 * paging and refresh of the popular list, filter chips, rebuilding the tab's view, and logout. The
 * other two tests cover the logged-out header and a failed first load that a refresh recovers.
 * Lists are found through the child fragment tags ViewPager2 gives its pages, and paging waits go
 * through StudyFixtures.pass so the app's timers advance.
 */
package com.cyvarix.taoliapp.study

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.manager.UserManager
import com.cyvarix.taoliapp.user.login.LoginActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StudyTabTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, taken here as the page
     * index. Returns null until that page exists.
     */
    private fun videoList(tab: StudyFragment, index: Int): RecyclerView? =
        tab.childFragmentManager.findFragmentByTag("f$index")?.view?.findViewById(R.id.rv_video)

    /**
     * Returns -1 when there is no list or no adapter yet, so it never matches an expected count of
     * 0 or more.
     */
    private fun count(list: RecyclerView?) = list?.adapter?.itemCount ?: -1

    /** The titles of the items the list shows. */
    private fun shownTitles(list: RecyclerView?): Set<String> = (0 until (list?.childCount ?: 0))
        .map { list!!.getChildAt(it).findViewById<TextView>(R.id.tv_video_title).text.toString() }.toSet()

    /**
     * True when any visible view under the refresh layout shows the "No more content" footer text.
     */
    private fun noMore(list: SmartRefreshLayout) = StudyFixtures.findText(list, "No more content").any { it.isShown }

    @Test
    fun studyTab_headerCategoriesFiltersRefreshAndLoadMore() {
        StudyFixtures.login(StudyFixtures.DEMO)
        val tab = StudyFixtures.fragment("/app/main/study") as StudyFragment
        val activity = StudyFixtures.host(tab)
        val root = tab.requireView()

        // Header: the plan of the seeded account in the marquee, its level badge instead of "assess".
        val marquee = root.findViewById<TextView>(R.id.marqueeView)
        idleUntil { marquee.text.contains("Today") }
        // The seeded account has 21 minutes today against a 20-minute plan.
        assertTrue(marquee.text.toString(), marquee.text.contains("Today 21 min, plan 20 min a day"))
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.grade).visibility)
        // With a level set, the badge shows and the assess entry is gone.
        assertEquals(View.GONE, root.findViewById<View>(R.id.assess).visibility)

        // Category tabs from the server; a level above 1 starts on the popular list.
        val pager = root.findViewById<ViewPager2>(R.id.videoPager)
        val titles = (root.findViewById<MagicIndicator>(R.id.videoCategoryInd).navigator as CommonNavigator).titleContainer
        // Four categories come from the server, one page each.
        assertEquals(4, pager.adapter!!.itemCount)
        assertEquals("Beginner", (titles.getChildAt(1) as TextView).text.toString())
        // The popular list on page 0 first shows 6 videos.
        idleUntil { count(videoList(tab, 0)) == 6 }
        assertEquals(0, pager.currentItem)

        // Load more pages until the server has no more: 6, 12, 14, then "no more".
        val popular = tab.childFragmentManager.findFragmentByTag("f0")!!.requireView() as SmartRefreshLayout
        // Each poll lets 500 ms pass so the app's load timers can fire, then compares the count.
        fun loadMore(expected: Int) {
            popular.autoLoadMore()
            idleUntil { StudyFixtures.pass(500); count(videoList(tab, 0)) == expected }
        }
        // Each page adds up to 6 videos, so the third page, holding only 2, brings the total to
        // 14.
        loadMore(12)
        loadMore(14)
        popular.autoLoadMore()
        // A further load brings nothing, so the footer shows and the count stays at 14.
        idleUntil { StudyFixtures.pass(500); noMore(popular) }
        assertEquals(14, count(videoList(tab, 0)))

        // Pull to refresh reloads the visible list from its first page, says how many came, and
        // more can be loaded again.
        root.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // The toast's count, 6, equals one page.
        idleUntil { StudyFixtures.pass(500); StudyFixtures.latestToast() == "6 new videos" }
        assertEquals(6, count(videoList(tab, 0)))
        assertFalse(noMore(popular))
        loadMore(12)

        // The beginner tab has filter chips; a chip narrows its list to the videos it names.
        titles.getChildAt(1).performClick()
        // The beginner page holds 5 videos.
        idleUntil { pager.currentItem == 1 && count(videoList(tab, 1)) == 5 }
        val chips = root.findViewById<RecyclerView>(R.id.filterMenuTab)
        assertEquals(View.VISIBLE, chips.visibility)
        idleUntil { chips.findViewHolderForAdapterPosition(0) != null }
        // The first chip narrows the list to two titles.
        chips.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { shownTitles(videoList(tab, 1)) == setOf("Four tones", "Initials and finals") }

        // The tab's view made anew gets each category once.
        activity.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        val newPager = tab.requireView().findViewById<ViewPager2>(R.id.videoPager)
        assertEquals(4, newPager.adapter!!.itemCount)

        // Logging out moves a level-3 learner's popular list to the beginner tab.
        idleUntil { newPager.currentItem == 0 }
        UserManager.logout()
        idleUntil { newPager.currentItem == 1 }
        // Finishes the host activity at the end of the test.
        activity.finish()
    }

    @Test
    fun loggedOut_showsTheDefaultTextAndTheMarqueeAsksForLogin() {
        // Logs out first, whatever an earlier test left behind.
        UserCenter.logout()
        val tab = StudyFixtures.fragment("/app/main/study") as StudyFragment
        val activity = StudyFixtures.host(tab)
        val marquee = tab.requireView().findViewById<TextView>(R.id.marqueeView)
        val text = activity.getString(R.string.study_header_info_str)
        // The marquee holds the default header text twice, separated by two spaces.
        assertEquals("$text  $text", marquee.text.toString())

        marquee.performClick()
        var started: android.content.Intent? = null
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }
        // While logged out, tapping the marquee starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, started!!.component!!.className)
    }

    @Test
    fun noNetwork_showsItsStatusAndRefreshLoadsTheCategories() {
        StudyFixtures.login(StudyFixtures.DEMO)
        val baseUrl = ServerConfig.baseUrl
        // Pointing the base URL property at port 9 on the loopback address makes the tab's first
        // requests fail.
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, "http://127.0.0.1:9/")
        try {
            val tab = StudyFixtures.fragment("/app/main/study") as StudyFragment
            StudyFixtures.host(tab)
            val root = tab.requireView()
            // The refresh button comes from the widget module's layout, hence that module's R
            // class.
            idleUntil { root.findViewById<View>(com.cyvarix.taoli.fx.widget.R.id.tv_refresh_btn)?.isShown == true }
            val pager = root.findViewById<ViewPager2>(R.id.videoPager)
            // Nothing has loaded, so the pager has no pages.
            assertEquals(0, pager.adapter!!.itemCount)

            // The original URL is put back before refresh is tapped, so the retry reaches
            // TestBackend.
            System.setProperty(ServerConfig.BASE_URL_PROPERTY, baseUrl)
            root.findViewById<View>(com.cyvarix.taoli.fx.widget.R.id.tv_refresh_btn).performClick()
            idleUntil { pager.adapter!!.itemCount == 4 && pager.isShown }
        } finally {
            // Restores the URL even if an assertion fails, so later tests are not left on the
            // failing address.
            System.setProperty(ServerConfig.BASE_URL_PROPERTY, baseUrl)
        }
    }
}
