/*
 * Shows and hides one reusable loading dialog, and can keep it on screen for a minimum time. A
 * timed show records when it started and how long it must stay. A timed hide then launches a
 * coroutine on the given lifecycle that waits out the remainder before dismissing, and the next
 * timed show cancels that pending hide. The toast helper waits on the same timing state.
 */
package com.cyvarix.taoli.fx.mvi.internal

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.cyvarix.taoli.fx.common.util.ToastTextUtils
import com.cyvarix.taoli.fx.widget.LoadingDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UiLoadingDialogHost : LoadingDialogHost {

    /**
     * Created on the first show and cleared on hide, so the next show builds a new one with that
     * call's context.
     */
    private var loadingDialog: LoadingDialog? = null

    /** 最近一次显示的时间 */
    private var lastShowLoadingDialogTime: Long = 0
    /** dialog显示时间至少 多少毫秒 */
    private var showLoadingDialogAtLeastNs: Long = 0

    private var showToastAtLeastNsTask: Job? = null

    private var hideLoadingDialogAtLeastNsTask: Job? = null

    companion object {
        const val DEFAULT_AT_LEAST_SECOND = 3
    }

    override fun showLoadingDialog(context: Context, message: String?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun hideLoadingDialog() {
        loadingDialog?.let { if (it.isShowing) it.dismiss() }
        loadingDialog = null
    }

    override fun switchLoadingDialog(context: Context, show: Boolean, message: String?) {
        if (show) {
            showLoadingDialog(context, message)
        } else {
            hideLoadingDialog()
        }
    }

    override fun switchLoadingDialogAtLeastNs(
        lifecycle: Lifecycle,
        context: Context,
        show: Boolean,
        message: String?,
        ns: Int
    ) {
        if (show) {
            // Stops a delayed hide left over from an earlier cycle from dismissing this new
            // dialog.
            hideLoadingDialogAtLeastNsTask?.cancel()

            lastShowLoadingDialogTime = System.currentTimeMillis()
            // Converted to milliseconds, so ns = 3 stores 3000.
            showLoadingDialogAtLeastNs = ns * 1000L
            showLoadingDialog(context, message)
        } else {
            hideLoadingDialogAtLeastNsTask = lifecycle.coroutineScope.launch {
                // Remaining minimum time. For a dialog shown at t=0 with 3000 ms, a hide at t=1200
                // waits 1800 ms, while a hide at t=3500 gets -500 and dismisses at once.
                val showDiff =
                    showLoadingDialogAtLeastNs - (System.currentTimeMillis() - lastShowLoadingDialogTime)
                if (showDiff > 0) {
                    delay(showDiff)
                }
                hideLoadingDialog()
            }
        }
    }

    override fun showToastAtLeastNs(lifecycle: Lifecycle, context: Context, message: String, ns: Int) {
        showToastAtLeastNsTask = lifecycle.coroutineScope.launch {
            // Uses the timing from the last timed dialog show. With no timed show yet, both values
            // are 0, so the toast appears at once.
            val showDiff =
                showLoadingDialogAtLeastNs - (System.currentTimeMillis() - lastShowLoadingDialogTime)
            if (showDiff > 0) {
                delay(showDiff)
            }
            ToastTextUtils.showShort(message)
        }
    }
}
