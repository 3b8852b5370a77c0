package com.cyvarix.taoli.fx.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorInt

/**
 * Status bar colour, icon tint and transparency of an Activity's window.
 */
object StatusBarUtils {

    @JvmStatic
    fun bgColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /**
     * Dark icons and text on the status bar (for light backgrounds); from Android 6.0 on.
     */
    @JvmStatic
    fun setFontIconDark(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * Transparent status bar over the window's content.
     *
     * @param fitsView true keeps the content below the status bar; false lets it run under it
     */
    @JvmStatic
    fun transparent(activity: Activity, fitsView: Boolean) {
        bgColor(activity, Color.TRANSPARENT)
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.androidContentView.fitsSystemWindows = fitsView
        activity.androidContentView.requestApplyInsets()
    }

    /**
     * Immersive: a transparent status bar with the content running under it.
     */
    @JvmStatic
    fun steep(activity: Activity) {
        transparent(activity, false)
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
