/*
 * Copies the "type" string from PermissionActivity's intent extras into its type field, keeping
 * the field's existing value when there is nothing to copy.
 */
package com.cyvarix.taoliapp.permission

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name to inject PermissionActivity's arguments
class `PermissionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if target is null or is not a PermissionActivity.
        val substitute = target as PermissionActivity

        // getString with a default already falls back when the key is missing or holds null, and
        // the elvis covers a missing extras bundle.
        substitute.type = substitute.intent.extras?.getString("type", substitute.type)
            ?: substitute.type
    }
}
