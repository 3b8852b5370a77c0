/*
 * Copies PayActivity's launch extras into its fields when ARouter injects it. Each read passes the
 * field's current value as the fallback, so a missing key leaves the default set in PayActivity.
 */
package com.cyvarix.taoliapp.pay

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name "<target>$$ARouter$$Autowired"
class `PayActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "USELESS_CAST", "SpellCheckingInspection")
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if ARouter hands in any other target.
        val substitute = target as PayActivity
        substitute.payType = substitute.intent.getIntExtra("pay_type", substitute.payType)
        // When the intent has no extras bundle at all, the safe call yields null and the elvis
        // keeps the existing value.
        substitute.purchaseObj = substitute.intent.extras?.getString("object", substitute.purchaseObj) ?: substitute.purchaseObj
        substitute.courseId = substitute.intent.extras?.getString("course_id", substitute.courseId) ?: substitute.courseId
        substitute.courseName = substitute.intent.extras?.getString("course_name", substitute.courseName) ?: substitute.courseName
        substitute.coursePrice = substitute.intent.getDoubleExtra("course_price", substitute.coursePrice)
        substitute.productTag = substitute.intent.extras?.getString("product_tag", substitute.productTag) ?: substitute.productTag
    }
}
