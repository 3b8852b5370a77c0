/*
 * Copies the "token" string extra from an EggActivity's launch intent into its token field, after
 * fetching a SerializationService from ARouter.
 */
package com.cyvarix.taoliapp.router.egg

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this class by its name: target class name + "$$ARouter$$Autowired"
class `EggActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService =
            ARouter.getInstance().navigation(
                SerializationService::class.java
            )
        val target = `object` as EggActivity
        // If the extras are missing or have no "token" key, the current token value stays in
        // place.
        target.token = target.intent.extras?.getString("token", target.token) ?: target.token
    }
}
