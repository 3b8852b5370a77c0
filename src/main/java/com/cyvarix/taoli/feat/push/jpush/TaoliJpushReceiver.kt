/*
 * Receives JPush custom messages, runs the base receiver's handling first, then logs each message
 * under the "JPush" tag.
 */
package com.cyvarix.taoli.feat.push.jpush

import android.content.Context
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.cyvarix.taoli.fx.common.util.logd

class TaoliJpushReceiver : JPushMessageReceiver() {

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        customMessage.logd(tag = "JPush")
    }
}
