/*
 * MVI view base where subclasses observe state themselves: observeViewState ignores its
 * lifecycleOwner and calls observeViewStateCustom, and renderViewState is a final no-op.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.lifecycle.LifecycleOwner

abstract class MviCustomView2<STATE : Any, EFFECT : Any, EVENT : Any, VM : MviViewModel<STATE, EFFECT, EVENT>>
    : InternalMviCustomView<STATE, EFFECT, EVENT, VM>() {

    final override fun observeViewState(lifecycleOwner: LifecycleOwner) = observeViewStateCustom()

    abstract fun observeViewStateCustom()

    final override fun renderViewState(state: STATE) {}
}
