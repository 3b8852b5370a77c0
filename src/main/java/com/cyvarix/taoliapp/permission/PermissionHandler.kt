/*
 * Handles Flutter channel messages for permissions. A set message with key permission_req and a
 * map argument names a type. For "notification", the handler replies at once with whether
 * notifications are enabled. Any other type is mapped to Android permissions and requested through
 * PermissionUtils, and the handler replies with 1, 0 or -1 once the user answers.
 * notifyResultToFlutter is the push path used by PermissionActivity, and it sends the same JSON
 * shape under permission_resp. All results share generateResult's format.
 */
package com.cyvarix.taoliapp.permission

import android.Manifest
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.PermissionUtils
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoliapp.hybrid.support.ArgumentsBody
import com.cyvarix.taoliapp.hybrid.support.MsgHandler
import io.flutter.plugin.common.BasicMessageChannel

class PermissionHandler(key: String) : MsgHandler(key) {

    override fun onFlutterSet(
        key: String?,
        arguments: ArgumentsBody?,
        reply: BasicMessageChannel.Reply<Any?>?
    ) {
        if (key == null) return
        if (key == PERMISSION_REQ_KEY) {
            // Non-map or null arguments are dropped without a reply.
            if (arguments?.arguments is Map<*, *>) {
                val type: String =
                    (arguments!!.arguments as Map<String, *>)[PERMISSION_ARG_TYPE] as String
                if (type == PERMISSION_TYPE_NOTIFICATION) {
                    // Notifications report only 1 or -1; 0 is never produced on this branch.
                    val status =
                        if (NotificationUtils.areNotificationsEnabled()) 1
                        else -1
                    reply?.run {
                        val json = generateResult(type, status)
                        reply(json)
                    }
                } else {
                    PermissionUtils.permission(*mapType(type))
                        .callback { granted, _, denied, _ ->
                            val status = if (!granted) {
                                // A non-empty third callback list gives -1; a refusal with that
                                // list empty gives 0.
                                if (denied.isNotEmpty()) {
                                    // 权限被拒绝，且用户勾选了“不再提示”
                                    -1
                                } else {
                                    // 权限被拒绝，但未永久拒绝
                                    0
                                }
                            } else {
                                // 权限被通过
                                1
                            }
                            val json = generateResult(type, status)
                            json.logd()
                            reply?.reply(json)
                        }
                        .request()
                }
            }
        }
    }

    /**
     * Get requests are ignored, and reply is never invoked here.
     */
    override fun onFlutterGet(
        key: String?,
        arguments: ArgumentsBody?,
        reply: BasicMessageChannel.Reply<Any?>?
    ) {
    }

    /**
     * Unlike onFlutterSet, which answers through reply, this posts a separate message under
     * PERMISSION_RESP_KEY, so it can be sent from another component such as PermissionActivity.
     */
    fun notifyResultToFlutter(type: String, result: Int) {
        postData(PERMISSION_RESP_KEY, generateResult(type, result))
    }

    companion object {
        const val PERMISSION_REQ_KEY = "permission_req"
        const val PERMISSION_ARG_TYPE = "permission_req_type"
        const val PERMISSION_RESP_KEY = "permission_resp"
        private const val PERMISSION_RESP_RESULT = "permission_resp_result"
        private const val PERMISSION_RESP_TYPE = "permission_resp_type"
        private const val PERMISSION_TYPE_RECORD = "record"
        private const val PERMISSION_TYPE_STORAGE = "storage"
        private const val PERMISSION_TYPE_NOTIFICATION = "notification"

        /**
         * "record" gives one permission, "storage" gives two and any other string gives an empty
         * array, including "notification", which onFlutterSet handles separately.
         */
        fun mapType(type: String) =
            if (type == PERMISSION_TYPE_RECORD) arrayOf(
                Manifest.permission.RECORD_AUDIO,
            )
            else if (type == PERMISSION_TYPE_STORAGE) arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            )
            else {
                arrayOf()
            }

        /**
         * For example, ("record", 1) yields
         * {"permission_resp_type":"record","permission_resp_result":1}; the type string is
         * inserted as is.
         */
        fun generateResult(type: String, result: Int) =
            """{"$PERMISSION_RESP_TYPE":"$type","$PERMISSION_RESP_RESULT":$result}"""
    }
}
