/*
 * Declares showing, hiding and switching a loading dialog plus showing a toast; the AtLeastNs
 * variants also receive a Lifecycle and an ns count.
 */
package com.cyvarix.taoli.fx.mvi.internal

import android.content.Context
import androidx.lifecycle.Lifecycle

interface LoadingDialogHost {

    fun hideLoadingDialog()

    fun showLoadingDialog(context: Context, message: String?)

    fun switchLoadingDialog(context: Context, show: Boolean, message: String?)

    fun switchLoadingDialogAtLeastNs(lifecycle: Lifecycle, context: Context, show: Boolean, message: String?, ns: Int)

    fun showToastAtLeastNs(lifecycle: Lifecycle, context: Context, message: String, ns: Int)
}
