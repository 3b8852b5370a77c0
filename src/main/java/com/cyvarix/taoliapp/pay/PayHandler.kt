/*
 * Bridges course payment between Flutter and the native payment screen. onFlutterSet reacts to the
 * pay_req key by reading the course fields from the arguments and navigating to the payment route.
 * notifyPayResultToFlutter posts the outcome to Flutter as a JSON string under pay_resp. GET
 * requests are ignored.
 */
package com.cyvarix.taoliapp.pay

import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoliapp.hybrid.support.ArgumentsBody
import com.cyvarix.taoliapp.hybrid.support.MsgHandler
import io.flutter.plugin.common.BasicMessageChannel

/**
 * Flutter asks for a course payment with SET "pay_req"; PayActivity reports the outcome back
 * with SET "pay_resp".
 */
class PayHandler(key: String) : MsgHandler(key) {

    override fun onFlutterSet(key: String, arguments: ArgumentsBody, reply: BasicMessageChannel.Reply<Any>?) {
        logd("Hybrid -> Pay -> onFlutterSet: key=$key, arguments=$arguments")
        // A set under any other key does nothing.
        if (key == PAY_REQ_KEY) {
            // Missing arguments fall back to empty strings, a price of 0.0 and the default pay
            // type. The price is read as any Number, so integer and decimal values from Flutter
            // both become a Double.
            Router.Pay.nav(
                courseId = arguments.argument(Router.Pay.ARG_COURSE_ID) ?: "",
                courseName = arguments.argument(Router.Pay.ARG_COURSE_NAME) ?: "",
                coursePrice = arguments.argument<Number?>(Router.Pay.ARG_COURSE_PRICE)?.toDouble() ?: 0.0,
                productTag = arguments.argument(Router.Pay.ARG_PRODUCT_TAG) ?: "",
                payType = arguments.argument(Router.Pay.ARG_PAY_TYPE) ?: Router.Pay.PayType.default,
            )
        }
    }

    override fun onFlutterGet(key: String, arguments: ArgumentsBody, reply: BasicMessageChannel.Reply<Any>?) {
    }

    fun notifyPayResultToFlutter(courseId: String, orderNum: String, result: Int) {
        postData(PAY_RESP_KEY, generateResult(courseId, orderNum, result))
    }

    companion object {
        const val PAY_REQ_KEY = "pay_req"
        const val PAY_RESP_KEY = "pay_resp"
        private const val PAY_RESP_COURSE_ID = "pay_resp_course_id"
        private const val PAY_RESP_ORDER_NUM = "pay_resp_order_num"
        private const val PAY_RESP_RESULT = "pay_resp_result"

        const val PAY_RESULT_SUCCESS = 1
        const val PAY_RESULT_FAIL = 0
        const val PAY_RESULT_CANCEL = -1

        /**
         * Builds the JSON with string templates. courseId and orderNum are placed between quotes
         * as given, and result is written unquoted as a number. For example, ("c1", "n9", 1) gives
         * {"pay_resp_course_id":"c1","pay_resp_order_num":"n9","pay_resp_result":1}.
         */
        fun generateResult(courseId: String, orderNum: String, result: Int) =
            """{"$PAY_RESP_COURSE_ID":"$courseId","$PAY_RESP_ORDER_NUM":"$orderNum","$PAY_RESP_RESULT":$result}"""
    }
}
