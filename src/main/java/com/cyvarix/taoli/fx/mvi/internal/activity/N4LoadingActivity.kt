/*
 * An activity base that implements LoadingDialogHost by forwarding every call to a private
 * UiLoadingDialogHost. The overloads without a context fill in this activity and its lifecycle.
 * Delayed hides and toasts therefore run in this activity's lifecycle scope and are cancelled with
 * it.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.cyvarix.taoli.fx.mvi.internal.LoadingDialogHost
import com.cyvarix.taoli.fx.mvi.internal.UiLoadingDialogHost

abstract class N4LoadingActivity : N3BackPressActivity(),
    LoadingDialogHost {

    /**
     * Holds the dialog and its timing state, so all loading calls on this activity share one
     * dialog.
     */
    private val uiLoadingDialogHost = UiLoadingDialogHost()

    @JvmOverloads
    fun showLoadingDialog(message: String? = null) {
        // Resolves to the override that takes a Context, which forwards to the host.
        showLoadingDialog(this, message)
    }

    @JvmOverloads
    fun switchLoadingDialog(show: Boolean, message: String? = null) {
        // Picks show or hide itself instead of calling the host's switch, with the same outcome.
        if (show) {
            showLoadingDialog(message)
        } else {
            hideLoadingDialog()
        }
    }

    @JvmOverloads
    fun switchLoadingDialogAtLeastNs(
        show: Boolean,
        message: String? = null,
        ns: Int = UiLoadingDialogHost.DEFAULT_AT_LEAST_SECOND
    ) {
        switchLoadingDialogAtLeastNs(lifecycle, this, show, message, ns)
    }

    @JvmOverloads
    fun showToastAtLeastNs(
        message: String,
        ns: Int = UiLoadingDialogHost.DEFAULT_AT_LEAST_SECOND
    ) {
        showToastAtLeastNs(lifecycle, this, message, ns)
    }

    override fun showLoadingDialog(context: Context, message: String?) {
        uiLoadingDialogHost.showLoadingDialog(context, message)
    }

    override fun hideLoadingDialog() {
        uiLoadingDialogHost.hideLoadingDialog()
    }

    override fun switchLoadingDialog(context: Context, show: Boolean, message: String?) {
        uiLoadingDialogHost.switchLoadingDialog(context, show, message)
    }

    override fun switchLoadingDialogAtLeastNs(
        lifecycle: Lifecycle,
        context: Context,
        show: Boolean,
        message: String?,
        ns: Int
    ) {
        uiLoadingDialogHost.switchLoadingDialogAtLeastNs(
            lifecycle,
            context,
            show,
            message,
            ns
        )
    }

    override fun showToastAtLeastNs(
        lifecycle: Lifecycle,
        context: Context,
        message: String,
        ns: Int
    ) {
        uiLoadingDialogHost.showToastAtLeastNs(
            lifecycle,
            context,
            message,
            ns
        )
    }
}
