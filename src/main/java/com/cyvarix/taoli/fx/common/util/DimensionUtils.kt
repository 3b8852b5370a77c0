package com.cyvarix.taoli.fx.common.util

import androidx.annotation.DimenRes
import com.blankj.utilcode.util.Utils

/**
 * 尺寸相关工具
 */
object DimensionUtils {

    /**
     * 返回指定尺寸资源的float值
     *
     * @param id resource的id值，eg:`R.dimen.width`
     * @return 返回float值
     */
    @JvmStatic
    fun getDimension(@DimenRes id: Int): Float {
        // The value is already converted to pixels for the current display density.
        return Utils.getApp().resources.getDimension(id)
    }

    /**
     * 返回指定尺寸资源的int值，小数部分被直接舍去
     *
     * @param id resource的id值，eg:`R.dimen.width`
     * @return 返回int值
     */
    @JvmStatic
    fun getDimensionPixelOffset(@DimenRes id: Int): Int {
        // Truncates the fraction, e.g. 10.7px becomes 10. Use getDimension when the fractional
        // part matters.
        return Utils.getApp().resources.getDimensionPixelOffset(id)
    }

}

/**
 * 返回指定尺寸资源的float值
 *
 * @receiver resource的id值，eg:`R.dimen.width`
 */
fun @receiver:DimenRes Int.dm(): Float =
    Utils.getApp().resources.getDimension(this)
