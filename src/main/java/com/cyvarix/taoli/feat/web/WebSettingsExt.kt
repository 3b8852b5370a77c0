package com.cyvarix.taoli.feat.web

import android.webkit.WebSettings

/*
 * The Application Cache API was removed from WebSettings in API 33 (WebView had already stopped
 * using it), so these keep TaoliWebView's settings calls and do nothing.
 */
internal fun WebSettings.setAppCacheEnabled(flag: Boolean) = Unit

internal fun WebSettings.setAppCachePath(path: String) = Unit
