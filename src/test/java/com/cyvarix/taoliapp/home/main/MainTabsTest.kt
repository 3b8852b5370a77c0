/*
 * Checks the main screen's three tabs after a launch with privacy already agreed. A tab button
 * click, an int posted on the main_tab_switch_index EventBus tag, and Flutter's tabBarVisible
 * setting each change what is shown. The local helpers report the checked button's label and the
 * one resumed page fragment.
 */
package com.cyvarix.taoliapp.home.main

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.freshProcess
import com.cyvarix.taoliapp.hybrid.ui.FlutterFragment2
import com.cyvarix.taoliapp.launcher
import com.cyvarix.taoliapp.pass
import com.cyvarix.taoliapp.study.StudyFragment
import com.cyvarix.taoliapp.user.mine.MineFragment
import com.cyvarix.taoliapp.view
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.simple.eventbus.EventBus

/**
 * The main screen: three tabs, switched by the buttons and by the main_tab_switch_index event, with
 * the highlighted button following; Flutter can hide the tab bar.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    @Before
    fun setUp() {
        freshProcess()
        // Consent is set before launch so the app goes past the protocol screen to the main tabs.
        TaoliConfig.setAgreePrivacyProtocol(true)
    }

    @After
    fun tearDown() = Screens.closeAll()

    @Test
    fun theTabsSwitchByButtonAndByEvent_withTheHighlightedButtonFollowing() {
        val home = launcher()
        pass(300)
        val pager = home.view<ViewPager2>(R.id.pager)
        val tabs = home.view<RadioGroup>(R.id.tabContainer)
        // Looks the button up by checkedRadioButtonId, so it fails if no button is checked.
        fun checked() = home.findViewById<RadioButton>(tabs.checkedRadioButtonId).text.toString()
        // single throws unless exactly one fragment other than MainFragment is resumed, so it also
        // checks that only the current page is resumed.
        fun shown() = home.supportFragmentManager.fragments.single { it.isResumed && it !is MainFragment }

        assertEquals(0, pager.currentItem)
        assertEquals("Study", checked())
        assertTrue(shown() is StudyFragment)

        home.view<RadioButton>(R.id.courseTab).performClick()
        pass(100)
        assertEquals(1, pager.currentItem)
        assertEquals("Courses", checked())
        assertTrue(shown() is FlutterFragment2)
        // The Courses tab is a Flutter page whose url argument is "course".
        assertEquals("course", shown().arguments!!.getString("url"))

        // The payload is the page index, so 2 selects the Me tab; the tag string must match
        // exactly.
        EventBus.getDefault().post(2, "main_tab_switch_index")
        pass(100)
        assertEquals(2, pager.currentItem)
        assertEquals("Me", checked())
        assertTrue(shown() is MineFragment)

        // Flutter hides and shows the tab bar.
        DartPeer().set("SettingHandler", "tabBarVisible", false)
        // false makes the tab bar GONE, and true below restores it to VISIBLE.
        pass(100)
        assertEquals(View.GONE, tabs.visibility)
        DartPeer().set("SettingHandler", "tabBarVisible", true)
        pass(100)
        assertEquals(View.VISIBLE, tabs.visibility)
    }
}
