/*
 * Copies the url and title extras from the launching intent into a WebActivity. When the intent
 * has no extras, or a key is missing, the activity's current value is kept. The serialization
 * service is fetched from ARouter on every inject.
 */
package com.cyvarix.taoli.feat.web

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name
class `WebActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a WebActivity.
        val substitute: WebActivity = target as WebActivity
        substitute.url = if (substitute.getIntent().extras == null) substitute.url else substitute.getIntent()
            .getExtras().getString("url", substitute.url)
        substitute.title = if (substitute.getIntent().extras == null) substitute.title else substitute.getIntent()
            .getExtras().getString("title", substitute.title)
    }
}
