@file:JvmName("DimensionUtilsKt")

package com.cyvarix.taoli.fx.common.util

import androidx.annotation.DimenRes
import com.blankj.utilcode.util.Utils

/**
 * 返回指定尺寸资源的float值
 *
 * @receiver resource的id值，eg:`R.dimen.width`
 */
fun @receiver:DimenRes Int.dm(): Float =
    Utils.getApp().resources.getDimension(this)
