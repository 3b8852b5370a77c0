/*
 * Declares a data source whose fetch delivers a result of type T through a TaoliCallback.
 */
package com.cyvarix.taoli.fx.mvi.lce

import com.cyvarix.taoli.fx.protocol.TaoliCallback

interface LceDispatcher<T> {
    /**
     * 提供数据源的工厂方法；
     */
    fun fetch(callback: TaoliCallback<T>)
}
