/*
 * Keeps all feature flags in one Int that provideFeatFlags replaces whole, closeFeat clears bits
 * from, and isFeatOn tests.
 */
package com.cyvarix.taoli.fx.mvi.internal

/**
 * UI侧实现特性开关
 */
open class UiFeatFlagSwitcher : FeatFlagSwitcher {

    // 初始状态有待指定的开关状态
    private var featFlags: Int = 0

    override fun provideFeatFlags(featFlags: Int) {
        this.featFlags = featFlags
    }

    override fun closeFeat(featFlag: Int) {
        // 除对应 featFlag 位置以外其它位置为1，以实现置 featFlag 位置为0
        featFlags = featFlags and featFlag.inv()
    }

    /**
     * Needs every bit of the mask, so isFeatOn(FEAT_FLAG_NONE) is always true; with flags
     * 0b1100_0000, closeFeat(FEAT_FLAG_TITLE_BAR) leaves 0b1000_0000.
     */
    override fun isFeatOn(featFlag: Int): Boolean {
        // 全部置零的默认特性同样检验
        return featFlags and featFlag == featFlag
    }
}
