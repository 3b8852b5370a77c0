/*
 * Activity base that makes observeViewState final, so the default observer is always used and each
 * state reaches renderViewState.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.viewbinding.ViewBinding

abstract class MviActivity<
        VB : ViewBinding,
        STATE,
        EFFECT,
        EVENT,
        VM : MviViewModel<STATE, EFFECT, EVENT>,
        >:
    InternalMviActivity<VB, STATE, EFFECT, EVENT, VM>() {

    @Suppress("RedundantOverride") final override fun observeViewState() {
        super.observeViewState()
    }

}
