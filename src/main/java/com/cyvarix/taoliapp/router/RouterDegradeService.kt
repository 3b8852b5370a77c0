/*
 * ARouter degrade hook called when a route cannot be resolved. It only logs the lost postcard,
 * skipping null postcards, and performs no fallback navigation.
 */
package com.cyvarix.taoliapp.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.service.DegradeService
import com.cyvarix.taoli.fx.common.util.logd

class RouterDegradeService : DegradeService {
    override fun init(context: Context?) {
        "Router#DegradeService#init: context=$context".logd()
    }

    override fun onLost(context: Context?, postcard: Postcard?) {
        postcard ?: return
        "Router#DegradeService#onLost: context=$context - $postcard".logd()
    }
}
