package com.cyvarix.taoli.fx.mvi.lce

import androidx.viewbinding.ViewBinding

/**
 * Specialized [MviFragment] that support [lce-state view-state][LceState] out-of-the-box,
 * the quickest & best way to build a FRAGMENT responsible to render a [lce data][LceState].
 *
 * See [LceMviViewModel] for details.
 *
 * @see LceMviActivity
 */
abstract class LceMviFragment<VB : ViewBinding, T, STATE, EFFECT, EVENT, VM : LceMviViewModel<T, STATE, EFFECT, EVENT>> :
    InternalLceMviFragment<VB, T, STATE, EFFECT, EVENT, VM>(), LceView<T> {

    /**
     * Final so subclasses cannot replace the view-state observation. It only delegates to the base
     * class.
     */
    final override fun observeViewState() {
        super.observeViewState()
    }
}
