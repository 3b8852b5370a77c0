/*
 * Hosts a swipe-disabled pager whose page is chosen by a radio group of tab buttons. The initial
 * tab comes from the routed "tab_index" argument, which injectByRouter sets in onCreate before
 * onViewCreated checks that button. Taps and event-bus messages both become MainEvents. The
 * MainState observers then move the pager, check the matching button, and show or hide the tabs.
 * Tab visibility also sets the back-press type on the activity-scoped HomeViewModel.
 */
package com.cyvarix.taoliapp.home.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.cyvarix.taoli.feat.router.injectByRouter
import com.cyvarix.taoli.fx.mvi.MviFragment2
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_EVENT_BUS
import com.cyvarix.taoli.fx.mvi.internal.activity.BACK_PRESS_TYPE_AGAIN
import com.cyvarix.taoli.fx.mvi.internal.activity.BACK_PRESS_TYPE_NORMAL
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoliapp.databinding.FragmentMainBinding
import com.cyvarix.taoliapp.home.HomeEvent
import com.cyvarix.taoliapp.home.HomeViewModel
import com.cyvarix.taoliapp.track.LaunchTrack
import com.cyvarix.taoliapp.update.AppUpdate
import org.simple.eventbus.Subscriber

class MainFragment : MviFragment2<FragmentMainBinding, MainState, MainEffect, MainEvent, MainViewModel>() {
    /**
     * Read once in onViewCreated to check the starting tab; later switches live in
     * MainState.tabIndex, not here.
     */
    @JvmField
    var tabIndex: Int = 0

    /**
     * Assigned only in onViewCreated, so an activity result arriving earlier throws, and
     * onActivityResult's catch absorbs it.
     */
    private lateinit var pagerAdapter: MainPagerAdapter

    private val homeViewModel: HomeViewModel by activityViewModels()

    override val viewModel: MainViewModel by viewModels()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainBinding get() {
        return FragmentMainBinding::inflate
    }

    override fun onPostAndroidFragmentCreate() {
        super.onPostAndroidFragmentCreate()

        // Only the first creation is recorded; later recreations keep the earlier timestamp.
        if (LaunchTrack.mainFragmentCreateTime == 0L) {
            LaunchTrack.mainFragmentCreateTime = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        injectByRouter(this)
    }

    override fun provideFeatFlags(featFlags: Int) {
        // ORs in FEAT_FLAG_EVENT_BUS while keeping every flag the caller passed.
        super.provideFeatFlags(featFlags or FEAT_FLAG_EVENT_BUS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pager.apply {
            // Pages change only through tab buttons or SwitchTabIndex events.
            isUserInputEnabled = false

            pagerAdapter = MainPagerAdapter(requireActivity())
            adapter = pagerAdapter
        }

        // each tab button carries its page index as tag
        binding.tabContainer.setOnCheckedChangeListener { _, checkedId ->
            val index = binding.root.findViewById<View>(checkedId).tag.toString().toInt()
            // The pager is not moved here; the index returns through the tabIndex state observer.
            viewModel.process(MainEvent.SwitchTabIndex(index))
        }

        // If this button was not already checked, checking it fires the listener above, which
        // sends SwitchTabIndex. It throws if no button carries the tag, e.g. tabIndex 7 with fewer
        // tabs.
        binding.root.findViewWithTag<RadioButton>(tabIndex.toString()).isChecked = true

        viewModel.process(MainEvent.UpdateApk)
    }

    override fun observeViewStateCustom() {
        viewModel.viewState
            .observeState(viewLifecycleOwner, MainState::tabIndex) {
                // Passing false jumps to the page without scroll animation.
                binding.pager.setCurrentItem(it, false)
                // The highlighted tab button follows tab switches made by event or by HomeActivity.
                binding.root.findViewWithTag<RadioButton>(it.toString()).isChecked = true
            }

        viewModel.viewState
            .observeState(viewLifecycleOwner, MainState::tabVisible) {
                binding.tabContainer.visibility = if (it) View.VISIBLE else View.GONE
                // Visible tabs ask the activity for BACK_PRESS_TYPE_AGAIN; hidden tabs ask for
                // BACK_PRESS_TYPE_NORMAL.
                homeViewModel.process(HomeEvent.UpdateBackPressType(if (it) BACK_PRESS_TYPE_AGAIN else BACK_PRESS_TYPE_NORMAL))
            }
    }

    override fun renderViewEffect(effect: MainEffect) {
        // Any other effect is ignored here.
        if (effect == MainEffect.CheckApkVersion) {
            AppUpdate.upgradeChecking()
        }
    }

    @Subscriber(tag = "main_tab_update_visible")
    fun onUpdateTabVisible(visible: Boolean) {
        // The Boolean goes through the view model; tabVisible's observer applies it.
        viewModel.process(MainEvent.UpdateTabVisible(visible))
    }

    @Subscriber(tag = "main_tab_switch_index")
    fun onSwitchTabIndex(index: Int) {
        // Takes the same route as a tab tap.
        viewModel.process(MainEvent.SwitchTabIndex(index))
    }

    override fun onResume() {
        super.onResume()

        if (LaunchTrack.mainFragmentVisitTime == 0L) {
            LaunchTrack.mainFragmentVisitTime = System.currentTimeMillis()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            // Both pages get every result whatever the request code. An exception from
            // courseFragment skips mineFragment.
            pagerAdapter.courseFragment.onActivityResult(requestCode, resultCode, data)
            pagerAdapter.mineFragment.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
