/*
 * Base activity that, in onCreate, subscribes to the view model's viewState and viewEffect
 * LiveData for this activity's lifecycle, logs each value through MviConfig and passes it to the
 * abstract renderViewState or renderViewEffect. observeViewState is open so subclasses can change
 * how state is observed, while effects are observed the same way in every subclass.
 */
package com.cyvarix.taoli.fx.mvi

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.mvi.internal.activity.WrapperActivity

abstract class InternalMviActivity<
        VB : ViewBinding,
        STATE,
        EFFECT,
        EVENT,
        VM : MviViewModel<STATE, EFFECT, EVENT>,
        >:
    WrapperActivity<VB, VM>() {

    private val viewStateObserver by lazy {
        Observer<STATE> {
            MviConfig.logAtAty("observed viewState: $it")
            renderViewState(it)
        }
    }

    private val viewEffectObserver by lazy {
        Observer<EFFECT> {
            MviConfig.logAtAty("observed viewEffect: $it")
            renderViewEffect(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewState()
        viewModel.viewEffect.observe(this, viewEffectObserver)
    }

    protected open fun observeViewState() {
        viewModel.viewState.observe(this, viewStateObserver)
    }

    abstract fun renderViewState(state: STATE)

    abstract fun renderViewEffect(effect: EFFECT)
}
