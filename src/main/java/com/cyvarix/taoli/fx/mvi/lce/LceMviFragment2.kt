package com.cyvarix.taoli.fx.mvi.lce

import androidx.viewbinding.ViewBinding

/**
 * Specialized [MviFragment] that support [lce-state view-state][LceState] out-of-the-box,
 * the quickest & best way to build a FRAGMENT responsible to render a [lce data][LceState].
 *
 * See [LceMviViewModel] for details.
 *
 * @see LceMviActivity2
 */
abstract class LceMviFragment2<VB : ViewBinding, T, STATE, EFFECT, EVENT, VM : LceMviViewModel<T, STATE, EFFECT, EVENT>> :
    InternalLceMviFragment<VB, T, STATE, EFFECT, EVENT, VM>(), LceView<T> {

    /**
     * Final: the base observation is skipped, and the subclass wires its own observers in
     * observeViewStateCustom.
     */
    final override fun observeViewState() {
        observeViewStateCustom()
    }

    /**
     * Empty and final, because rendering happens in the custom observers.
     */
    final override fun renderViewState(state: STATE) {
    }

    abstract fun observeViewStateCustom()
}
