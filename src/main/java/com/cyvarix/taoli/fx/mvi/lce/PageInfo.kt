/*
 * Read-only paging position that only subclasses can move; first and isFirst are derived from
 * zeroStart.
 */
package com.cyvarix.taoli.fx.mvi.lce

/**
 * 外界仅可读取页码，修改只能由子类完成。
 */
open class PageInfo(
    val size: Int,
    /**
     * 分页是否 0 开始
     */
    val zeroStart: Boolean = true,
    /**
     * zeroStart 默认
     * 0: 1
     * 1: 0
     */
    index: Int = if (!zeroStart) 1 else 0,
) {
    var index: Int = index
        protected set

    /**
     * Set once at construction, so a subclass changing index never changes first.
     */
    val first: Int = if (!zeroStart) 1 else 0
    val isFirst: Boolean
        get() = index == first

    override fun toString(): String {
        return "PageInfo(index=$index, size=$size, zeroStart=$zeroStart)"
    }
}
