/*
 * Activity base whose subclasses must observe state in observeViewStateCustom instead of the
 * default observer, while renderViewState is a final method that does nothing.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.viewbinding.ViewBinding

abstract class MviActivity2<
        VB : ViewBinding,
        STATE,
        EFFECT,
        EVENT,
        VM : MviViewModel<STATE, EFFECT, EVENT>,
        >:
    InternalMviActivity<VB, STATE, EFFECT, EVENT, VM>() {

    final override fun observeViewState() {
        observeViewStateCustom()
    }

    abstract fun observeViewStateCustom()

    final override fun renderViewState(state: STATE) {
    }

}
