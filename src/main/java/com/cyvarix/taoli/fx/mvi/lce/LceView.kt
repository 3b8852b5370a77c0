package com.cyvarix.taoli.fx.mvi.lce

/**
 * 加载、内容、错误页（Loading、Content、Error）
 */
interface LceView<T> {
    /**
     * 显示页面内容
     * @param refresh Boolean 是否刷新
     */
    fun showLceContent(mergedData: T?, disposableData: T?, refresh: Boolean)

    /**
     * 显示加载过程
     */
    fun showLceLoading(lceEvent: LceEvent, message: String)

    /**
     * 显示错误页面
     */
    fun showLceError(e: Throwable)
}
