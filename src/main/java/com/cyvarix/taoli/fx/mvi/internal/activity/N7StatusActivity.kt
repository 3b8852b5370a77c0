/*
 * When FEAT_FLAG_STATUS is on, wraps the activity in a StatusView after the title bar setup. It
 * also wires the refresh button of the no-network layout to refreshClick.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_STATUS
import com.cyvarix.taoli.fx.widget.R
import com.cyvarix.taoli.fx.widget.StatusView

abstract class N7StatusActivity<VB : ViewBinding> : N6TitleBarActivity<VB>() {


    @JvmField
    protected var statusView: StatusView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wrapContent()
    }

    private fun wrapContent() {
        if (isFeatOn(FEAT_FLAG_STATUS)) {
            "$this.Status is ON".logd()
            val view = StatusView.wrap(this)
            // The refresh button exists only once that layout is inflated, so its listener is
            // attached in the inflate callback.
            view.setOnNetworkInflateListener {
                val refreshBtn = it.findViewById<View>(R.id.tv_refresh_btn)
                refreshBtn.setOnClickListener {
                    refreshClick()
                }
            }
            statusView = view
        }
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected open fun refreshClick() {
    }
}
