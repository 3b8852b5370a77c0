package com.cyvarix.taoli.fx.mvi

/**
 * 未发现UI侧观察该ViewModel时的异常
 *
 * @see [MviViewModel]的[com.cyvarix.taoli.fx.mvi.MviViewModel.process]方法
 */
class NoObserverAttachedException(message: String) : Exception(message)
