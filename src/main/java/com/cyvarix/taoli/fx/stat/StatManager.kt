package com.cyvarix.taoli.fx.stat

import android.content.Context
import com.cyvarix.taoli.fx.common.util.logd

/**
 * Stand-in for the event statistics SDK (Umeng, not available here): events are written to the log,
 * and only once the user has agreed to the privacy terms; before that they are dropped.
 */
object StatManager {

    private const val TAG = "Stat"

    private var offline = false
    private var agreedPrivacy = false

    /**
     * May be called again, e.g. once the privacy terms have been agreed.
     */
    @JvmStatic
    fun init(context: Context, isOffline: Boolean, agreedPrivacy: Boolean) {
        this.offline = isOffline
        this.agreedPrivacy = agreedPrivacy
        "init: channel=${ChannelManager.channel}, offline=$isOffline, agreedPrivacy=$agreedPrivacy".logd(TAG)
    }

    @JvmStatic
    @JvmOverloads
    fun statEvent(id: String, map: MutableMap<String?, String>? = null) {
        if (!agreedPrivacy) return
        "event: $id${map?.let { " $it" }.orEmpty()}".logd(TAG, show = offline)
    }
}
