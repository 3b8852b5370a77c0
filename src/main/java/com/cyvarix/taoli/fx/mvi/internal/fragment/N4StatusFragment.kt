/*
 * Wraps the bound content in a StatusView when FEAT_FLAG_STATUS is on and wires the network-state
 * refresh button to refreshClick. Otherwise it returns the content unchanged through the base
 * wrapContent.
 */
package com.cyvarix.taoli.fx.mvi.internal.fragment

import android.view.View
import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_STATUS
import com.cyvarix.taoli.fx.widget.R
import com.cyvarix.taoli.fx.widget.StatusView

abstract class N4StatusFragment<VB : ViewBinding> : N3ViewBindingFragment<VB>() {

  /**
   * Non-null only after a wrapContent call made while the status flag was on.
   */
  @JvmField
  protected var statusView: StatusView? = null

  override fun wrapContent(content: View): View {
    if (isFeatOn(FEAT_FLAG_STATUS)) {
      "$this.Status is ON".logd()
      // With FEAT_FLAG_STATUS on, the wrapping StatusView becomes the root view; with it off, statusView
      // stays null.
      return StatusView.wrap(content, false).also { sv ->
        sv.setOnNetworkInflateListener { nw ->
          // 点击刷新按钮时回调 refreshClick
          nw.findViewById<View>(R.id.tv_refresh_btn)
            .setOnClickListener { refreshClick() }
        }
        statusView = sv
      }
    }
    return super.wrapContent(content)
  }

  /**
   * Empty by default; subclasses override it to reload when the refresh button is tapped.
   */
  open fun refreshClick() {}

}
