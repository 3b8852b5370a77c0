package com.cyvarix.taoli.fx.mvi.lce

import androidx.viewbinding.ViewBinding

/**
 * Specialized [MviActivity] that support [lce-state view-state][LceState] out-of-the-box,
 * the quickest & best way to build an ACTIVITY responsible to render a [lce data][LceState].
 *
 * See [LceMviViewModel] for details.
 *
 * @see LceMviFragment
 */
abstract class LceMviActivity<VB : ViewBinding, T, STATE, EFFECT, EVENT, VM : LceMviViewModel<T, STATE, EFFECT, EVENT>> :
    InternalLceMviActivity<VB, T, STATE, EFFECT, EVENT, VM>(), LceView<T> {

    /**
     * Final so subclasses cannot replace the view-state observation. It only delegates to the base
     * class.
     */
    final override fun observeViewState() {
        super.observeViewState()
    }
}
