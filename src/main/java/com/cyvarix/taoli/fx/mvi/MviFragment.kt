/*
 * Fragment base for ViewBinding plus MVI that keeps the inherited state observation and seals it
 * with a final observeViewState.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.viewbinding.ViewBinding

/**
 * Fragment + ViewBinding + MVI 基类
 *
 * @see MviCustomView
 */
abstract class MviFragment<VB : ViewBinding, STATE : Any, EFFECT : Any, EVENT : Any, VM : MviViewModel<STATE, EFFECT, EVENT>>
    : InternalMviFragment<VB, STATE, EFFECT, EVENT, VM>() {

    final override fun observeViewState() {
        // 监听状态渲染
        super.observeViewState()
    }
}
