/*
 * Adds progress and error callbacks to the title callback used by the web clients.
 */
package com.cyvarix.taoli.feat.web

import android.webkit.WebView

internal interface TaoliWebListener : TaoliWebTitleListener {

    fun onProgress(newProgress: Int)

    fun onError(view: WebView)

}
