/*
 * Status bar helpers that pass this activity to StatusBarUtils to set the background color, light
 * or dark icons, transparency and the steep mode.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.cyvarix.taoli.fx.common.util.StatusBarUtils

/**
 * 状态栏activity
 *
 */
abstract class N2StatusBarActivity : N1HelperActivity() {

    fun setStatusBarColorRes(@ColorRes id: Int) {
        // The resource id is first resolved to a color int with this activity as context, then
        // passed to the same call that setStatusBarColor uses.
        StatusBarUtils.bgColor(this, ContextCompat.getColor(this, id))
    }

    fun setStatusBarColor(@ColorInt color: Int) {
        StatusBarUtils.bgColor(this, color)
    }

    fun setStatusBarFontIconDark(dark: Boolean) {
        StatusBarUtils.setFontIconDark(this, dark)
    }

    /**
     * @param fitsView 是否顶部填充状态栏空间
     */
    fun setStatusBarTransparent(fitsView: Boolean) {
        StatusBarUtils.transparent(this, fitsView)
    }

    fun steepUi() {
        StatusBarUtils.steep(this)
    }
}
