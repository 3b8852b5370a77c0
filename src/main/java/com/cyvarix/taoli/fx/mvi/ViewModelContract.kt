package com.cyvarix.taoli.fx.mvi

/**
 * 负责规定所有 ViewModel 相关操作
 */
interface ViewModelContract<EVENT> {

    /**
     * @param event ui 侧触发的事件
     */
    fun process(event: EVENT)
}
