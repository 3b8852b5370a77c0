/*
 * Base ViewModel that keeps the current state and last effect in fields and mirrors each write
 * into LiveData, logging it through MviConfig.logValueUpdate; reading either before its first
 * write throws.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cyvarix.taoli.fx.common.util.SingleLiveEvent
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel

private const val EFFECT_ERROR_MESSAGE = "Effect was queried before being initialized"

private const val STATE_ERROR_MESSAGE = """
viewState was queried before being initialized. 
You must initialize "viewState" inside init{} block
"""

private const val OBSERVER_ERROR_MESSAGE = """
No observer attached. 
In case of MviCustomView.startObserving() function need to be called manually.
"""

abstract class MviViewModel<STATE, EFFECT, EVENT> : WrapperViewModel(), ViewModelContract<EVENT> {

    private val _viewState = MutableLiveData<STATE>()
    @JvmField
    val viewState: LiveData<STATE> = _viewState

    private var _state: STATE? = null
    /**
     * These JVM names keep the property accessors from clashing with the getState() and
     * setState(value) functions, which have the same JVM signatures.
     */
    @get:JvmName("getStateValue")
    @set:JvmName("setStateValue")
    var state: STATE
        get() = _state ?: throw UninitializedPropertyAccessException(STATE_ERROR_MESSAGE.trimIndent())
        set(value) {
            MviConfig.logValueUpdate("viewState", value)
            _state = value
            // LiveData.value must be set on the main thread, so every state write, the reducer
            // form included, carries that requirement.
            _viewState.value = value
        }

    private val _viewEffect = SingleLiveEvent<EFFECT>()

    @JvmField
    val viewEffect = _viewEffect

    private var _effect: EFFECT? = null
    /**
     * Holds the last effect passed to setEffect; reading it before any effect was set throws.
     */
    protected val effect: EFFECT
        get() = _effect ?: throw UninitializedPropertyAccessException(EFFECT_ERROR_MESSAGE)

    fun setEffect(value: EFFECT) {
        MviConfig.logValueUpdate("viewEffect", value)
        _effect = value
        _viewEffect.value = value
    }

    // The function forms in which subclasses read and set the state and set effects.

    fun getState(): STATE = state

    fun setState(value: STATE) {
        state = value
    }

    /**
     * Sets the state built from the current one, e.g. setState { copy(loading = true) }.
     */
    fun setState(reducer: STATE.() -> STATE) {
        // Reads the current state first, so it throws if state was never set; the result is logged
        // and emitted once.
        state = state.reducer()
    }

    fun setEffect(effect: () -> EFFECT) {
        // The lambda runs immediately; only its result is logged and emitted.
        setEffect(effect())
    }

    // ------------------------------------------------------------------------------------------------------------

    override fun process(event: EVENT) {
        if (!_viewState.hasObservers()) {
            // Logged with logd's default arguments rather than MviConfig's gated helpers; nothing
            // is thrown and processing continues.
            OBSERVER_ERROR_MESSAGE.trimIndent().logd()
        }

        MviConfig.logAtVm("process event: $event")
    }

    // ------------------------------------------------------------------------------------------------------------

    override fun onCleared() {
        super.onCleared()
        MviConfig.logAtVm("onCleared")
    }
}
