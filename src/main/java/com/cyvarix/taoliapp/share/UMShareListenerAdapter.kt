/*
 * Gives every share callback an empty body, so subclasses override only the events they need.
 */
package com.cyvarix.taoliapp.share

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

abstract class UMShareListenerAdapter: UMShareListener {
    override fun onStart(platform: SHARE_MEDIA) {
    }

    override fun onResult(platform: SHARE_MEDIA) {
    }

    override fun onCancel(platform: SHARE_MEDIA) {
    }

    override fun onError(platform: SHARE_MEDIA, tr: Throwable) {
    }
}
