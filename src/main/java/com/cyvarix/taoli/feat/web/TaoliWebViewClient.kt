package com.cyvarix.taoli.feat.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Reports a failed main-frame load to the listener (from API 23; below it the chrome client
 * judges the page title).
 */
internal class TaoliWebViewClient(private var listener: TaoliWebListener? = null) : WebViewClient() {

    fun setListener(listener: TaoliWebListener?) {
        this.listener = listener
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) listener?.onError(view)
    }
}
