/*
 * Tests the wrapper activity base through StatusScreenActivity, which turns on the title bar and
 * status view. The tests drive WrapperViewModel to switch the status pages and the loading dialog.
 * They check back-press-again handling and the routing of results to callbacks, whether the start
 * came from the activity or from an N1HelperFragment. A last test checks how StatusView.wrap moves
 * a view's layout params.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.cyvarix.taoli.fx.mvi.internal.fragment.N1HelperFragment
import com.cyvarix.taoli.fx.widget.StatusView
import com.cyvarix.taoli.fx.mvi.FrameBinding
import com.cyvarix.taoli.fx.mvi.R
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_STATUS
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_TITLE_BAR
import com.cyvarix.taoli.fx.mvi.internal.StatusActionFactory
import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel
import com.cyvarix.taoli.fx.widget.LoadingDialog
import com.hjq.bar.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.cyvarix.taoli.fx.testutil.latestToastText
import com.cyvarix.taoli.fx.widget.R as WidgetR

/** Test-only screen: title bar and status view on, back press set by the test. */
class StatusScreenActivity : WrapperActivity2<FrameBinding>() {
    override val bindingInflater: (LayoutInflater) -> FrameBinding = { FrameBinding.inflate(it) }
    var refreshClicks = 0

    /**
     * The test's title bar and status view lookups rely on both flags being set here.
     */
    override fun onPostAndroidActivityCreate() {
        super.onPostAndroidActivityCreate()
        provideFeatFlags(FEAT_FLAG_TITLE_BAR or FEAT_FLAG_STATUS)
    }

    override fun refreshClick() {
        refreshClicks++
    }

    /**
     * Must be called before the first onBackPressed for the hint-then-finish behaviour to apply.
     */
    fun backPressAgain() = setBackPressedType(BACK_PRESS_TYPE_AGAIN)

    /**
     * The !! throws if the status view was not created.
     */
    val status get() = statusView!!
    val content: View get() = binding.root
}

/**
 * A concrete fragment type, added to the activity to check that a fragment's
 * startActivityForResult also delivers its result.
 */
class HelperFragment : N1HelperFragment()

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WrapperActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so the views exist when each
     * test begins.
     */
    private fun launch() = Robolectric.buildActivity(StatusScreenActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun titleBarStatusViewAndLoadingDialogFollowTheViewModel() {
        val activity = launch()
        val vm: WrapperViewModel = activity.viewModel

        // The title bar sits in the content frame; its left item finishes the screen (checked last).
        val titleBar = activity.findViewById<View>(android.R.id.content).let {
            (it as android.view.ViewGroup).getChildAt(1) as TitleBar
        }

        // After each change the test expects the matching page to be visible, the previous page to
        // be gone, and the content to be hidden for any page other than content.
        vm.changeStatus(StatusActionFactory.loading())
        assertEquals(View.VISIBLE, activity.status.loadingStatus.view.visibility)
        assertEquals(View.GONE, activity.content.visibility)

        vm.changeStatus(StatusActionFactory.empty(message = "nothing here"))
        val empty = activity.status.emptyStatus.view
        assertEquals(View.VISIBLE, empty.visibility)
        // The message passed to empty() is shown in that page's message TextView.
        assertEquals("nothing here", empty.findViewById<TextView>(WidgetR.id.message).text.toString())
        assertEquals(View.GONE, activity.status.loadingStatus.view.visibility)

        vm.changeStatus(StatusActionFactory.error())
        assertEquals(View.VISIBLE, activity.status.errorStatus.view.visibility)

        vm.changeStatus(StatusActionFactory.noNetwork())
        val noNetwork = activity.status.noNetworkStatus.view
        assertEquals(View.VISIBLE, noNetwork.visibility)
        // The refresh button on the no-network page calls refreshClick, counted once here.
        noNetwork.findViewById<View>(WidgetR.id.tv_refresh_btn).performClick()
        assertEquals(1, activity.refreshClicks)

        // content() shows the binding root again and hides the page that was visible.
        vm.changeStatus(StatusActionFactory.content())
        assertEquals(View.VISIBLE, activity.content.visibility)
        assertEquals(View.GONE, noNetwork.visibility)

        vm.showLoadingDialog("loading")
        // The test expects the most recent dialog to be the LoadingDialog just shown.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is LoadingDialog && dialog.isShowing)
        vm.hideLoadingDialog()
        assertFalse(dialog.isShowing)

        // Run last because it finishes the activity.
        titleBar.leftView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backPressAgainShowsTheHintAndFinishesOnASecondPressWithinTwoSeconds() {
        val activity = launch()
        activity.backPressAgain()
        val hint = activity.getString(R.string.app_quit_hint)

        // A single press only shows the hint toast.
        activity.onBackPressed()
        assertEquals(hint, latestToastText())
        assertFalse(activity.isFinishing)

        // Too late for a second press (the check reads the wall clock): the hint shows again.
        Thread.sleep(2100)
        // Clearing the toasts makes the next assertion prove that a new hint toast was shown.
        ShadowToast.reset()
        activity.onBackPressed()
        assertEquals(hint, latestToastText())
        assertFalse(activity.isFinishing)

        // This press comes within two seconds of the previous one, so the activity finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun startActivityForResultFromAStartedScreenOrFragmentHandsBackTheResult() {
        val activity = launch()
        val fragment = HelperFragment()
        // commitNow attaches the fragment synchronously, so it can start an activity right away.
        activity.supportFragmentManager.beginTransaction().add(fragment, "helper").commitNow()
        val results = mutableListOf<ActivityResult>()

        // The Bundle's extras are put into the started intent, and the callback collects each
        // ActivityResult.
        activity.startActivityForResult(StatusScreenActivity::class.java, Bundle().apply { putString("word", "a") }) { results += it }
        val first = shadowOf(activity).nextStartedActivityForResult
        assertEquals("a", first.intent.getStringExtra("word"))
        // receiveResult hands the result back for the started intent, which triggers the matching
        // callback.
        shadowOf(activity).receiveResult(first.intent, Activity.RESULT_OK, Intent().putExtra("n", 1))

        fragment.startActivityForResult(StatusScreenActivity::class.java) { results += it }
        val second = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(second.intent, Activity.RESULT_CANCELED, null)
        // Results arrive in start order: RESULT_OK from the activity's start, then RESULT_CANCELED
        // from the fragment's.
        assertEquals(listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED), results.map { it.resultCode })
        assertEquals(1, results[0].data!!.getIntExtra("n", 0))
    }

    @Test
    fun wrappingKeepsTheContentsPlaceAndTheContentFillsTheStatusView() {
        // A plain FragmentActivity is enough, because wrap works on any view in a parent.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = LinearLayout(activity)
        val content = View(activity)
        // The content starts with width 0, weight 1 and a left margin of 8 inside the row.
        row.addView(content, LinearLayout.LayoutParams(0, 40, 1f).apply { leftMargin = 8 })

        val statusView = StatusView.wrap(content, true)

        // The status view takes the content's place with its own copy of the params, keeping
        // weight 1 and margin 8.
        val params = statusView.layoutParams as LinearLayout.LayoutParams
        assertEquals(1f, params.weight)
        assertEquals(8, params.leftMargin)
        assertNotSame(params, content.layoutParams)
        // The content gets fresh params with margin 0, so it fills the status view.
        assertEquals(0, (content.layoutParams as android.view.ViewGroup.MarginLayoutParams).leftMargin)
    }
}
