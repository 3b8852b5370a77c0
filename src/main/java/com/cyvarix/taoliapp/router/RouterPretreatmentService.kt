/*
 * Runs before each ARouter navigation, where returning false cancels the route.
 * "/share/course/micro" is diverted to the Flutter page course_detail_micro with its "id" extra
 * and then cancelled. Every other path, including "/share/video/detail", proceeds normally, and a
 * null postcard is let through.
 */
package com.cyvarix.taoliapp.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.service.PretreatmentService
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper

class RouterPretreatmentService : PretreatmentService {

    override fun init(context: Context?) {
        "Router#PretreatmentService#init".logd()
    }

    override fun onPretreatment(context: Context?, postcard: Postcard?): Boolean {
        postcard ?: return true
        "Router#PretreatmentService#onPretreatment: $context - $postcard".logd()

        return if (postcard.path == "/share/course/micro") {
            "Router#PretreatmentService#onPretreatment: handle ${postcard.path}".logd()
            // The id may be null when the postcard carries no "id" extra.
            FlutterPageHelper.pushFlutterPage(
                "course_detail_micro",
                mapOf("id" to postcard.extras.getString("id"))
            )
            false
        } else if (postcard.path == "/share/video/detail") {
            true
        } else {
            true
        }
    }
}
