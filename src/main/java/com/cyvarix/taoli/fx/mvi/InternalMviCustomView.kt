package com.cyvarix.taoli.fx.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Base of the MVI custom views. A custom view has no lifecycle of its own, so its host calls
 * [startObserving] with a lifecycle owner (an Activity, or a Fragment's viewLifecycleOwner).
 *
 * @see MviCustomView
 * @see MviCustomView2
 */
abstract class InternalMviCustomView<STATE, EFFECT, EVENT, VM : MviViewModel<STATE, EFFECT, EVENT>> {

    abstract val viewModel: VM

    private val viewStateObserver = Observer<STATE> {
        MviConfig.logAtView("observed viewState: $it")
        renderViewState(it)
    }

    private val viewEffectObserver = Observer<EFFECT> {
        MviConfig.logAtView("observed viewEffect: $it")
        renderViewEffect(it)
    }

    fun startObserving(lifecycleOwner: LifecycleOwner) {
        observeViewState(lifecycleOwner)
        viewModel.viewEffect.observe(lifecycleOwner, viewEffectObserver)
    }

    open fun observeViewState(lifecycleOwner: LifecycleOwner) {
        viewModel.viewState.observe(lifecycleOwner, viewStateObserver)
    }

    abstract fun renderViewState(state: STATE)

    abstract fun renderViewEffect(effect: EFFECT)
}
