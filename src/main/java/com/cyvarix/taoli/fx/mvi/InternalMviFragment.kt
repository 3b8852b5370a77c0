/*
 * Fragment counterpart of the MVI activity base: state and effect observers are registered in
 * onViewCreated against viewLifecycleOwner, so LiveData drops them when the view is destroyed and
 * they are added again when a new view is created, instead of piling up on the fragment's own
 * lifecycle. Each value is logged through MviConfig and handed to renderViewState or
 * renderViewEffect, and observeViewState can be overridden.
 */
package com.cyvarix.taoli.fx.mvi

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.mvi.internal.fragment.WrapperFragment

abstract class InternalMviFragment<
        VB : ViewBinding,
        STATE,
        EFFECT,
        EVENT,
        VM : MviViewModel<STATE, EFFECT, EVENT>,
        >:
    WrapperFragment<VB, VM>() {

    private val viewStateObserver = Observer<STATE> {
        MviConfig.logAtFrag("observed viewState: $it")
        renderViewState(it)
    }

    private val viewEffectObserver = Observer<EFFECT> {
        MviConfig.logAtFrag("observed viewEffect: $it")
        renderViewEffect(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewState()
        viewModel.viewEffect.observe(viewLifecycleOwner, viewEffectObserver)
    }

    protected open fun observeViewState() {
        viewModel.viewState.observe(viewLifecycleOwner, viewStateObserver)
    }

    abstract fun renderViewState(state: STATE)

    abstract fun renderViewEffect(effect: EFFECT)
}
