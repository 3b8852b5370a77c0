/*
 * Paging cursor that moves the inherited index one page at a time and can reset it.
 */
package com.cyvarix.taoli.fx.mvi.lce

/**
 * 普通分页：
 * 默认从 1 开始分页
 */
class MutablePageInfo(
    size: Int,
    /**
     * 分页是否 0 开始
     */
    zeroStart: Boolean = false,
    /**
     * zeroStart 默认
     * 0: 1
     * 1: 0
     */
    index: Int = if (!zeroStart) 1 else 0,
) : PageInfo(size, zeroStart, index) {
    fun prev() {
        index--
    }

    fun next() {
        index++
    }

    /**
     * Goes back to 1, or to 0 when zeroStart is true.
     */
    fun reset() {
        index = first
    }
}
