package com.cyvarix.taoli.fx.mvi.lce

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarix.taoli.fx.common.util.SingleLiveEvent
import com.cyvarix.taoli.fx.mvi.MviConfig
import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoli.fx.mvi.NoObserverAttachedException
import com.cyvarix.taoli.fx.protocol.TaoliCallback
import com.cyvarix.taoli.fx.protocol.TaoliCode
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliUnknownException
import kotlin.UninitializedPropertyAccessException

/**
 * Specialized [MviViewModel] that has a [LceState] out of the box,
 * the quickest way to build a viewModel responsible to render a [lce data][LceState].
 */
abstract class LceMviViewModel<T, STATE, EFFECT, EVENT> : MviViewModel<STATE, EFFECT, EVENT>(),
    LceDispatcher<T> {

    private val _lceViewState = MutableLiveData<LceState<T>>()
    /**
     * Null until a subclass assigns lceState. Reading lceState before that throws.
     */
    private var _lceState: LceState<T>? = null
    private var _lceEffect: LceEffect? = null

    private val _lceViewEffect: SingleLiveEvent<LceEffect> = SingleLiveEvent()
    /**
     * The livedata stream of [LceEffect], to which the View should subscribe.
     */
    val lceViewEffect: SingleLiveEvent<LceEffect>
        get() = this._lceViewEffect

    /**
     * The livedata stream of [lceViewState], to which the View should subscribe.
     */
    val lceViewState: LiveData<LceState<T>>
        get() = this._lceViewState

    /**
     * Reset on refresh events and advanced on LoadMore inside processLce.
     */
    private val _pageInfo = MutablePageInfo(6, false)
    val pageInfo: PageInfo
        get() = _pageInfo

    /**
     * Internal property to easily access and modify the current ViewState.
     *
     * WARNING: unsafe usage, please prefer using [processLce] method or **make sure**
     * you **don't modify** [lceState] Concurrently.
     */
    protected var lceState: LceState<T>
        get() = _lceState ?: throw UninitializedPropertyAccessException(LCE_STATE_ERROR_MESSAGE.trimIndent())
        set(value) {
            MviConfig.logValueUpdate("lceState", value)
            _lceState = value
            // LiveData.setValue must run on the main thread, so every lceState assignment,
            // including those in the fetch callback, must as well.
            _lceViewState.value = value
        }

    protected var lceEffect: LceEffect
        get() = _lceEffect ?: throw UninitializedPropertyAccessException(LCE_EFFECT_ERROR_MESSAGE)
        set(value) {
            MviConfig.logValueUpdate("lceEffect", value)
            _lceEffect = value
            _lceViewEffect.value = value
        }

    fun processLce(lceEvent: LceEvent) {
        // Fails fast when no view observes lceViewState, because state updates would otherwise go
        // unseen.
        if (!_lceViewState.hasObservers()) {
            throw NoObserverAttachedException(LCE_OBSERVER_ERROR_MESSAGE.trimIndent())
        }
        MviConfig.logAtVm("process lceEvent: $lceEvent")
        // Loading is published before paging and fetch, so the view shows progress first. This
        // also throws if lceState was never initialized.
        lceState = lceState.copy(fetchState = LceLoadingFetchState(lceEvent))
        // Captured once. The callback uses this value, not the current state, to choose between
        // replace and merge.
        val isRefresh = lceEvent.isRefresh()
        // Paging moves before the request, so fetch reads the page for this event.
        if (isRefresh) {
            _pageInfo.reset()
        } else {
            _pageInfo.next()
        }
        // fetch comes from LceDispatcher. The callback assigns lceState, so it must be delivered
        // on the main thread.
        fetch(object : TaoliCallback<T> {
            override fun call(code: Int, message: String, data: T?, e: TaoliException?) {
                // Only TaoliCode.SUCCESS enters the content branch. Every other code is handled as a
                // failure.
                if (code == TaoliCode.SUCCESS) {
                    when {
                        data != null -> {
                            // Refresh replaces the data. LoadMore merges the new page into the
                            // held data through mergeData.
                            lceState = if (isRefresh) {
                                lceState.copy(
                                    initialized = true,
                                    fetchState = LceFetchState.Content(data, true),
                                    data = data
                                )
                            } else {
                                lceState.copy(
                                    initialized = true,
                                    fetchState = LceFetchState.Content(data, false),
                                    data = mergeData(lceState.data, data)
                                )
                            }
                        }
                        // An empty response after content was shown keeps the current data, ends
                        // the loading and shows a toast. An empty LoadMore page is asked for again.
                        lceState.initialized -> {
                            if (!isRefresh) _pageInfo.prev()
                            lceState = lceState.copy(fetchState = LceFetchState.Content(null, isRefresh))
                            lceEffect = LceEffect.Toast("Content is empty!")
                        }
                        else -> {
                            // An empty response before any content marks content with null data.
                            // initialized stays false, so a later failure still shows the error
                            // state.
                            lceState =
                                lceState.copy(fetchState = LceFetchState.Content(null, isRefresh), data = null)
                        }
                    }
                } else {
                    // A failure without an exception still gives the Error state a Throwable.
                    val throwable = e ?: TaoliUnknownException()
                    // The page that failed is asked for again by the next LoadMore.
                    if (!isRefresh) _pageInfo.prev()
                    // Once content exists, a failure ends the loading on the data held and shows a
                    // toast instead of replacing the screen. A blank message falls back to the
                    // throwable's message, then to an empty string.
                    if (lceState.initialized) {
                        lceState = lceState.copy(fetchState = LceFetchState.Content(null, isRefresh))
                        lceEffect = LceEffect.Toast(message.ifBlank { throwable.message.orEmpty() })
                    } else {
                        lceState = lceState.copy(fetchState = LceFetchState.Error(throwable))
                    }
                }
            }
        })
    }

    /**
     * By default the new page replaces the held data. The list view model overrides this to
     * append.
     */
    protected open fun mergeData(src: T?, dest: T): T {
        return dest
    }
}

private const val LCE_STATE_ERROR_MESSAGE = """
viewState was queried before being initialized. 
You must initialize "lceViewState" inside init{} block
"""

private const val LCE_EFFECT_ERROR_MESSAGE = "LceEffect was queried before being initialized"

private const val LCE_OBSERVER_ERROR_MESSAGE = """
No observer attached. 
In case of MviCustomView.startObserving() function need to be called manually.
"""
