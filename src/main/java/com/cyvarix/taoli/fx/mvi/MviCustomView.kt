/*
 * Base view class for MVI that keeps the inherited state observation, making observeViewState
 * final so subclasses cannot replace it.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.lifecycle.LifecycleOwner

/**
 * 自定义View + MVI 基类
 *
 * @see MviFragment
 */
abstract class MviCustomView<STATE : Any, EFFECT : Any, EVENT : Any, VM : MviViewModel<STATE, EFFECT, EVENT>>
    : InternalMviCustomView<STATE, EFFECT, EVENT, VM>() {

    final override fun observeViewState(lifecycleOwner: LifecycleOwner) {
        // 监听状态渲染
        super.observeViewState(lifecycleOwner)
    }
}
