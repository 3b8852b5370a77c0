/*
 * Ties the activity to a WrapperViewModel. It turns the title bar flag on, and then in onCreate,
 * after all parent setup, it styles the status bar and title bar and starts observing the view
 * model. Loading updates show or hide the dialog, and status actions switch the StatusView between
 * its states.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils

import androidx.viewbinding.ViewBinding

import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_TITLE_BAR
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_CONTENT
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_EMPTY
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_ERROR
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_LOADING
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_NO_NETWORK
import com.cyvarix.taoli.fx.mvi.internal.StatusAction
import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel
import com.cyvarix.taoli.fx.widget.R

/**
 * describe：Tele内部的Activity在WrapperViewModel的基础上添加了，内部同时持有StatusView和TitleBar
 */
abstract class WrapperActivity<VB : ViewBinding, VM : WrapperViewModel> : N8EventBusActivity<VB>() {

    /**
     * Read first in observeWrapper during onCreate, so it must be usable by then.
     */
    abstract val viewModel: VM

    override fun onPostAndroidActivityCreate() {
        super.onPostAndroidActivityCreate()
        // N6TitleBarActivity inflates the title bar only if this flag is on when its onCreate
        // checks it.
        provideFeatFlags(FEAT_FLAG_TITLE_BAR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        setTitleBarStyle()
        observeWrapper()
    }

    protected open fun setStatusBarStyle() {
        setStatusBarTransparent(true)
        setStatusBarFontIconDark(true)
    }

    protected open fun setTitleBarStyle() {
        // Sets the size to 22sp, since the textSize setter uses sp units.
        titleBar?.titleView?.textSize = 22f
        titleBar?.setTitleStyle(Typeface.DEFAULT_BOLD, Typeface.NORMAL)
    }

    /**
     * 观察ViewModel的Loading弹窗和状态，子Activity可重写
     */
    protected open fun observeWrapper() {
        // 观察Dialog
        viewModel.loadingDialog.observe(this) { (show, msg) ->
            if (show) showLoadingDialog(msg) else hideLoadingDialog()
        }
        // 观察Status
        viewModel.statusAction.observe(this, ::statusChange)
    }

    /**
     * 状态变化时，这里进行修改StatusView的状态
     */
    open fun statusChange(action: StatusAction) {
        // A status code with no matching branch changes nothing, and when FEAT_FLAG_STATUS was
        // off, statusView is null and every branch does nothing.
        when (action.status) {
            STATUS_UI_LOADING -> statusView?.loadingStatus?.show()

            STATUS_UI_CONTENT -> statusView?.normalStatus?.show()

            STATUS_UI_EMPTY -> {
                val empty = statusView?.emptyStatus
                empty?.let {
                    // A null or empty message, or a drawableRes of 0, keeps the empty layout's
                    // current text or icon, so only the fields the action supplies are replaced.
                    if (!TextUtils.isEmpty(action.message)) {
                        // 当有文字信息时设置数据
                        empty.setText(R.id.message, action.message)
                    }
                    if (action.drawableRes != 0) {
                        // 当有图片资源信息时设置数据
                        empty.setImageRes(R.id.icon, action.drawableRes)
                    }
                    empty.show()
                }
            }

            STATUS_UI_ERROR -> statusView?.errorStatus?.show()

            STATUS_UI_NO_NETWORK -> statusView?.noNetworkStatus?.show()
        }
    }
}
