/*
 * Adds an optional TitleBar above the activity's layout. After the parent onCreate has set the
 * binding content, it inflates the title bar layout only when FEAT_FLAG_TITLE_BAR is on and
 * appends it to the view from getAndroidContentView. The activity itself handles the bar's clicks.
 * Every helper goes through the nullable titleBar, so with the flag off they all do nothing.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.cyvarix.taoli.fx.common.util.getAndroidContentView
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.databinding.LayoutTitleBarBinding
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_TITLE_BAR

abstract class N6TitleBarActivity<VB : ViewBinding> : N5ViewBindingActivity<VB>(), OnTitleBarListener {

    /**
     * Stays null when the title bar flag is off at the time onCreate runs.
     */
    @JvmField
    protected var titleBar: TitleBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFeatOn(FEAT_FLAG_TITLE_BAR)) {
            val barBinding = LayoutTitleBarBinding.inflate(layoutInflater)
            titleBar = barBinding.titleBar
            titleBar?.setOnTitleBarListener(this)
            getAndroidContentView().addView(barBinding.root)
        } else {
            "$this.TitleBar is OFF".logd()
        }
    }

    protected fun setTitleBarTitle(@StringRes textResId: Int) {
        titleBar?.setTitle(getString(textResId))
    }

    protected fun setTitleBarTitle(text: String) {
        titleBar?.setTitle(text)
    }

    /**
     * The Kotlin textSize setter calls TextView.setTextSize(float), so the value is in sp, and 22f
     * gives 22sp.
     */
    protected fun setTitleBarTitleSize(textSize: Float) {
        val textView = titleBar?.titleView
        textView?.textSize = textSize
    }

    @JvmOverloads
    protected fun setTitleBarStyle(
        typeface: Typeface, style: Int = Typeface.NORMAL
    ) {
        titleBar?.setTitleStyle(typeface, style)
    }

    protected fun showTitleBar() {
        titleBar?.visibility = View.VISIBLE
    }

    protected fun hideTitleBar() {
        titleBar?.visibility = View.GONE
    }

    protected fun hideTitleLeftIcon() {
        val leftView = titleBar?.leftView
        leftView?.visibility = View.INVISIBLE
    }

    /**
     * The left button closes the activity.
     */
    override fun onLeftClick(titleBar: TitleBar) {
        finish()
    }

    override fun onRightClick(titleBar: TitleBar) {
        // not implemented
    }

    override fun onTitleClick(titleBar: TitleBar) {
        // not implemented
    }

}
