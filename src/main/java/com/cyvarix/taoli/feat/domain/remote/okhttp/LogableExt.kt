package com.cyvarix.taoli.feat.domain.remote.okhttp

import com.cyvarix.taoli.fx.common.util.logd as fxLogd

/**
 * The interceptors switch their trace lines on and off with one flag: logable = false writes no
 * log line.
 */
internal fun Any?.logd(tag: String = "", logable: Boolean) = fxLogd(tag, show = logable)
