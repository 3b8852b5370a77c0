/*
 * Builds the live customer-service chat URL on each read, adding the current language and a
 * visitor id.
 */
package com.cyvarix.taoliapp.manager

import android.net.Uri
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.local.UserCenter

object FeedbackManager {
    val liveCustomerServiceUrl: String
        get() {
            // A logged-in user adds their encoded id, username and name, plus an extra parameter
            // holding a JSON object of id, name, mobile and email, encoded as a whole, with a null
            // mobile or email written as empty text.
            var url = UserCenter.userEntity?.let {
                val userId = "visitor_id=${Uri.encode(it.userId)}"
                val username = "&username=${Uri.encode(it.username)}"
                val name = "&visitor_name=${Uri.encode(it.name)}"
                val extra = "&extra=" + Uri.encode("{\"用户ID\":\"${it.userId}\",\"用户名\":\"${it.name}\",\"手机号\":\"${it.mobile ?: ""}\",\"邮箱\":\"${it.email ?: ""}\"}")

                "https://www.yingyuchat.com/chatIndex?kefu_id=YOUR_KEFU_ID&ent_id=YOUR_ENT_ID" + "&lang=${I18nManager.language}&" + userId + username + name + extra
            }
            // Without a user entity the app UUID serves as the visitor id.
            if (url == null) {
                val userId = "visitor_id=${TaoliConfig.appUuid}"
                url = "https://www.yingyuchat.com/chatIndex?kefu_id=YOUR_KEFU_ID&ent_id=YOUR_ENT_ID" + "&lang=${I18nManager.language}&" + userId
            }
            return url
        }
}
