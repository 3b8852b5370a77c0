/*
 * Fragment-level wrappers over LoadingDialogHost, delegated to a UiLoadingDialogHost, that fill in
 * the fragment's context and view lifecycle so callers pass only the flag, message and duration.
 */
package com.cyvarix.taoli.fx.mvi.internal.fragment

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.cyvarix.taoli.fx.mvi.internal.LoadingDialogHost
import com.cyvarix.taoli.fx.mvi.internal.UiLoadingDialogHost

abstract class N2LoadingFragment
  : N1HelperFragment(), LoadingDialogHost by UiLoadingDialogHost() {

  @JvmOverloads
  fun showLoadingDialog(message: String? = null) {
    showLoadingDialog(requireContext(), message)
  }

  @JvmOverloads
  fun switchLoadingDialog(show: Boolean, message: String? = null) {
    // true shows the dialog with the message; false hides it and ignores the message.
    if (show) showLoadingDialog(message) else hideLoadingDialog()
  }

  @JvmOverloads
  fun switchLoadingDialogAtLeastNs(show: Boolean, message: String? = null, ns: Int = UiLoadingDialogHost.DEFAULT_AT_LEAST_SECOND) {
    // viewLifecycleOwner throws outside the view's lifetime, so call this and showToastAtLeastNs
    // only between onCreateView and onDestroyView.
    switchLoadingDialogAtLeastNs(viewLifecycleOwner.lifecycle, requireContext(), show, message, ns)
  }

  @JvmOverloads
  fun showToastAtLeastNs(message: String, ns: Int = UiLoadingDialogHost.DEFAULT_AT_LEAST_SECOND) {
    showToastAtLeastNs(viewLifecycleOwner.lifecycle, requireContext(), message, ns)
  }
}
