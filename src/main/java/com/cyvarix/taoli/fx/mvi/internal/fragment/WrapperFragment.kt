/*
 * Binds a WrapperViewModel to the fragment's UI. Once the view exists, it observes the model's
 * loading-dialog state and status actions with the view lifecycle, showing or hiding the loading
 * dialog and switching StatusView states. Feature flags are provided from onCreate, which the
 * framework runs before onCreateView, so they are in place before wrapContent checks isFeatOn.
 */
package com.cyvarix.taoli.fx.mvi.internal.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_NONE
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_CONTENT
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_EMPTY
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_ERROR
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_LOADING
import com.cyvarix.taoli.fx.mvi.internal.STATUS_UI_NO_NETWORK
import com.cyvarix.taoli.fx.mvi.internal.StatusAction
import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel
import com.cyvarix.taoli.fx.widget.R
import com.cyvarix.taoli.fx.widget.StatusView

/**
 * 带包装 VM 的 Fragment，处理 loadingDialog 和状态视图相关信息
 */
abstract class WrapperFragment<VB : ViewBinding, VM : WrapperViewModel>
  : N5EventBusFragment<VB>() {

  /**
   * Fragment 子类必须指定并返回实际的 ViewModel 实例
   */
  abstract val viewModel: VM

  /**
   * Subclasses that override this and call super first make their own provideFeatFlags call after
   * this one.
   */
  override fun onPostAndroidFragmentCreate() {
    super.onPostAndroidFragmentCreate()
    provideFeatFlags(FEAT_FLAG_NONE)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are registered here with viewLifecycleOwner, so they are removed when the view is
    // destroyed and registered again when it is recreated.
    observeWrapper()
  }

  private fun observeWrapper() {
    // 处理 WrapperViewModel#loadingDialog
    viewModel.loadingDialog.observe(viewLifecycleOwner) {
      // The pair's first value is the show flag and its second is the message, e.g. (true,
      // "Saving") shows the dialog with that text and (false, anything) hides it.
      if (it.first) {
        showLoadingDialog(it.second)
      } else {
        hideLoadingDialog()
      }
    }

    // Each action is routed through the open changeStatus, so a subclass override replaces the
    // default switching below.
    viewModel.statusAction.observe(viewLifecycleOwner) { uiAction ->
      changeStatus(uiAction)
    }
  }

  // 向子类暴露 changeStatus 方法，子类可重写以自行切换状态
  open fun changeStatus(action: StatusAction) {
    // The STATUS_UI_* codes map to the loading, normal, empty, error and no-network states; other codes do
    // nothing, as does a null statusView.
    when (action.status) {
      STATUS_UI_LOADING -> {
        statusView?.run {
          loadingStatus?.show()
        }
      }
      STATUS_UI_CONTENT -> {
        statusView?.run {
          normalStatus?.show()
        }
      }
      STATUS_UI_EMPTY -> {
        statusView?.run {
          emptyStatus?.apply {
            // The empty state's message and icon are replaced only when given: a null or empty
            // message, or a drawableRes of 0, leaves that part as the view already has it.
            if (!TextUtils.isEmpty(action.message)) {
              setText(R.id.message, action.message)
            }
            if (action.drawableRes != 0) {
              setImageRes(R.id.icon, action.drawableRes)
            }
            show()
          }
        }
      }
      STATUS_UI_ERROR -> {
        statusView?.run {
          errorStatus?.show()
        }
      }
      STATUS_UI_NO_NETWORK -> {
        statusView?.run {
          noNetworkStatus?.show()
        }
      }
    }
  }

}
