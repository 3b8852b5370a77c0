/*
 * Supplies the three pages of the main screen to a ViewPager2. Position 1 is a Flutter course
 * page, position 2 is the mine page, and 0 or any other position is the study page.
 */
package com.cyvarix.taoliapp.home.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.cyvarix.taoli.feat.router.mark
import com.cyvarix.taoli.feat.router.navFragment
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper

import io.flutter.embedding.android.FlutterFragment

class MainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Each page is built once, on first request, and later calls reuse that same instance.
     */
    val studyFragment by lazy { mark("/app/main/study").navFragment() }
    val courseFragment: FlutterFragment by lazy { FlutterPageHelper.createFragment("course") }
    val mineFragment by lazy { mark("/app/main/mine").navFragment() }

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        1 -> courseFragment
        2 -> mineFragment
        else -> studyFragment
    }
}
