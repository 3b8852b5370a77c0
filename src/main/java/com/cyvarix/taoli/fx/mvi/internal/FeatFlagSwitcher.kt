/*
 * Bit-flag constants for UI features and the interface for setting, clearing and testing them;
 * each flag occupies its own bit.
 */
package com.cyvarix.taoli.fx.mvi.internal

/**
 * [UiFeatFlagSwitcher]
 */

// 标题栏
const val FEAT_FLAG_TITLE_BAR = 0b0100_0000

// 状态框
const val FEAT_FLAG_STATUS = 0b1000_0000

// 事件总线
const val FEAT_FLAG_EVENT_BUS = 0b0001_0000_0000

const val FEAT_FLAG_NONE = 0b00

interface FeatFlagSwitcher {

    fun provideFeatFlags(featFlags: Int)

    fun closeFeat(featFlag: Int)

    fun isFeatOn(featFlag: Int): Boolean
}
