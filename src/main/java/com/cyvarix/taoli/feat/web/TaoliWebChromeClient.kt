/*
 * Passes WebView page events on to an optional TaoliWebListener: titles and load progress are
 * forwarded as they arrive. Below Android M, a title containing error words also triggers onError.
 * Geolocation requests are always denied. A new-window request is answered with the requesting
 * WebView itself.
 */
package com.cyvarix.taoli.feat.web

import android.graphics.Bitmap
import android.os.Build
import android.os.Message
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebView

internal class TaoliWebChromeClient(var listener: TaoliWebListener? = null) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String) {
        super.onReceivedTitle(view, title)
        // Title-based error detection runs only below API 23. From M on, every title goes straight
        // to onTitle.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (title.contains("404") || title.contains("500") ||
                title.contains("Error") || title.contains("找不到网页") ||
                title.contains("网页无法打开")
            ) if (null != view) listener?.onError(view = view)
        }
        listener?.onTitle(title = title)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        listener?.onProgress(newProgress)
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt()
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback
    ) {
        // Denies the origin with retain false, so the permission is not remembered and the prompt
        // can come again.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The cast throws if obj is not a WebViewTransport. Giving back the same view makes the
        // new window's content load in place, and returning true tells WebView that a window was
        // provided.
        val transport = resultMsg.obj as WebView.WebViewTransport
        transport.webView = view
        resultMsg.sendToTarget()
        return true
    }


}
