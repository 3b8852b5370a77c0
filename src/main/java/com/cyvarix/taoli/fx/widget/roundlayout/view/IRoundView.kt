/*
 * Declares the layout and background calls that a rounded-corner view exposes, so helpers can
 * route them without knowing the concrete view class.
 */
package com.cyvarix.taoli.fx.widget.roundlayout.view

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

interface IRoundView {

    fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)

    fun setBackground(background: Drawable?)

    fun setBackgroundColor(@ColorInt color: Int)

    fun setBackgroundDrawable(background: Drawable?)

    fun setBackgroundResource(@DrawableRes resId: Int)
}
