package com.cyvarix.taoli.fx.testutil

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.shadows.ShadowToast

/**
 * Text of the latest toast. ToastUtils shows its text in a custom view, so it is read from there.
 */
fun latestToastText(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    return toast.view?.let { findText(it) } ?: ShadowToast.getTextOfLatestToast()
}

private fun findText(view: View): String? = when (view) {
    is TextView -> view.text.toString()
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it)) }
    else -> null
}
