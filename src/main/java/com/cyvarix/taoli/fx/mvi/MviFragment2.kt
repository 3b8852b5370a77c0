/*
 * Fragment base where subclasses observe state themselves: observeViewState forwards to
 * observeViewStateCustom, and renderViewState is sealed as a no-op.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.viewbinding.ViewBinding

abstract class MviFragment2<VB : ViewBinding, STATE : Any, EFFECT : Any, EVENT : Any, VM : MviViewModel<STATE, EFFECT, EVENT>>
    : InternalMviFragment<VB, STATE, EFFECT, EVENT, VM>() {

    final override fun observeViewState() = observeViewStateCustom()

    abstract fun observeViewStateCustom()

    final override fun renderViewState(state: STATE) {}
}
