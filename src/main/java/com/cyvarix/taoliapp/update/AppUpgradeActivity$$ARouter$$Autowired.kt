package com.cyvarix.taoliapp.update

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired"; the keys are those
// Router.AppUpgrade.nav puts.
class `AppUpgradeActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as AppUpgradeActivity
        substitute.describe = substitute.intent.extras?.getString("describe", substitute.describe) ?: substitute.describe
        substitute.apkUrl = substitute.intent.extras?.getString("apk_url", substitute.apkUrl) ?: substitute.apkUrl
        substitute.isForced = substitute.intent.getBooleanExtra("is_forced", substitute.isForced)
    }
}
