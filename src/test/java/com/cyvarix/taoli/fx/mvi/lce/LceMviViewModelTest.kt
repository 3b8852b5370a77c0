/*
 * Tests the load-content-error base classes with a word list. WordsViewModel records each
 * requested page index and holds the fetch callback until the test answers or fails it.
 * WordsActivity records the merged data it is given and reports which status page is visible. The
 * tests trace fetch states and status pages through a first load, further pages, a failure with
 * content shown, an empty page and a refresh, and then a failure before any content.
 */
package com.cyvarix.taoli.fx.mvi.lce

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import com.cyvarix.taoli.fx.mvi.FrameBinding
import com.cyvarix.taoli.fx.protocol.TaoliCallback
import com.cyvarix.taoli.fx.protocol.TaoliCode
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.testutil.latestToastText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Test-only list view model: each fetch waits until the test answers it. */
class WordsViewModel : LceMviViewModel<List<String>, Unit, Unit, Unit>() {
    /**
     * One entry per fetch call, holding pageInfo.index at that moment.
     */
    val requestedPages = mutableListOf<Int>()
    /**
     * Only the latest callback is kept; answer or fail with no fetch pending throws at the !!.
     */
    private var pending: TaoliCallback<List<String>>? = null

    init {
        // Starts in Init, and the tests expect activity setup to move the state to Loading and
        // fetch the first page.
        lceState = LceState(fetchState = LceFetchState.Init)
    }

    val current get() = lceState

    override fun fetch(callback: TaoliCallback<List<String>>) {
        requestedPages += pageInfo.index
        pending = callback
    }

    fun answer(data: List<String>?) = pending!!.call(TaoliCode.SUCCESS, "", data, null)

    fun fail(message: String) =
        pending!!.call(TaoliCode.ERROR_NETWORK, message, null, TaoliException(TaoliCode.ERROR_NETWORK, message))

    /**
     * With src [a, b] and dest [c] the result is [a, b, c], as the second shown list expects; a
     * null src counts as empty.
     */
    override fun mergeData(src: List<String>?, dest: List<String>): List<String> = src.orEmpty() + dest
}

class WordsActivity : LceMviActivity<FrameBinding, List<String>, Unit, Unit, Unit, WordsViewModel>() {
    override val bindingInflater: (LayoutInflater) -> FrameBinding = { FrameBinding.inflate(it) }
    override val viewModel: WordsViewModel by viewModels()
    val shown = mutableListOf<List<String>?>()

    /**
     * Only the merged list is recorded; the disposable data and the refresh flag are ignored.
     */
    override fun addDataToLceContent(mergedData: List<String>?, disposableData: List<String>?, refresh: Boolean) {
        shown += mergedData
    }

    override fun renderViewState(state: Unit) {
    }

    override fun renderViewEffect(effect: Unit) {
    }

    /**
     * which picks one page out of the status view; the result is true when that page is visible.
     */
    fun statusShown(which: (com.cyvarix.taoli.fx.widget.StatusView) -> View) = which(statusView!!).visibility == View.VISIBLE
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LceMviViewModelTest {

    @Test
    fun loadsPagesAndTurnsALaterFailureIntoAToast() {
        val activity = Robolectric.buildActivity(WordsActivity::class.java).setup().get()
        val vm = activity.viewModel

        // Init made the screen ask for the first page; it shows the loading status meanwhile.
        assertTrue(vm.current.fetchState is LceFetchState.Loading)
        assertTrue(activity.statusShown { it.loadingStatus.view })
        vm.answer(listOf("a", "b"))
        assertTrue(vm.current.fetchState is LceFetchState.Content)
        assertTrue(activity.statusShown { it.normalStatus.view })

        vm.processLce(LceEvent.LoadMore)
        vm.answer(listOf("c"))
        // One merged list is recorded per successful page.
        assertEquals(listOf(listOf("a", "b"), listOf("a", "b", "c")), activity.shown)

        // With content on screen a failure stays a toast and ends the loading, and the failed page
        // is asked for again; so is an empty one.
        vm.processLce(LceEvent.LoadMore)
        vm.fail("offline")
        assertEquals("offline", latestToastText())
        // With data already shown, a failure keeps the Content state and the existing list and
        // only toasts the message.
        assertTrue(vm.current.fetchState is LceFetchState.Content)
        assertEquals(listOf("a", "b", "c"), vm.current.data)
        vm.processLce(LceEvent.LoadMore)
        // A null page counts as an empty answer; the state stays Content and the normal page stays
        // visible.
        vm.answer(null)
        assertTrue(vm.current.fetchState is LceFetchState.Content)
        assertTrue(activity.statusShown { it.normalStatus.view })
        vm.processLce(LceEvent.LoadMore)
        vm.processLce(LceEvent.PullToRefresh)
        // Traced: 1 is the first load, 2 the page that returned c, 3 the failed page, 3 again
        // after the failure, 3 again after the empty answer, then 1 for the refresh. This refresh
        // replaces the load-more that was still pending.
        assertEquals(listOf(1, 2, 3, 3, 3, 1), vm.requestedPages)
    }

    @Test
    fun aFailureBeforeAnyContentShowsTheErrorStatus() {
        val activity = Robolectric.buildActivity(WordsActivity::class.java).setup().get()
        // The first fetch is still pending after setup, so the failure comes before any content.
        activity.viewModel.fail("offline")

        // With no content yet, the failure moves the state to Error and shows the error page
        // instead of a toast.
        assertTrue(activity.viewModel.current.fetchState is LceFetchState.Error)
        assertTrue(activity.statusShown { it.errorStatus.view })
    }
}
