/*
 * Copies launch extras into a HomeActivity's content and mainTabIndex fields, keeping each field's
 * current value when the extra is missing, so the route and tab defaults survive plain launches.
 */
package com.cyvarix.taoliapp.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Hand-written ARouter injector; ARouter finds it by the "$$ARouter$$Autowired" class name.
class `HomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as HomeActivity
        // Bundle.getString with a default needs a non-null Bundle, hence the extras check;
        // getIntExtra below already falls back on its own.
        substitute.content = if (substitute.intent.extras == null) {
            substitute.content
        } else {
            substitute.intent.extras!!.getString("content", substitute.content)
        }

        substitute.mainTabIndex = substitute.intent.getIntExtra("tab_index", substitute.mainTabIndex)
    }

}
