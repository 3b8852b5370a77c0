/*
 * Takes card details for a course purchase and pays for it through Stripe. In onCreate, routed
 * extras are injected and checked, and the card widget's validity gates the pay button. A click
 * sends CreateOrder to the view model. Once the state carries a non-blank clientSecret,
 * payByStripe confirms the payment with the card parameters. The result comes back through
 * onActivityResult and is passed to the view model as StripePaySuccess or StripePayError. View
 * effects then show toasts, or report to Flutter and close. The stripe field links the two halves,
 * so confirmPayment must run before a result can be handled.
 */
package com.cyvarix.taoliapp.pay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.blankj.utilcode.util.StringUtils
import com.hjq.bar.TitleBar
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.injectByRouter
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.MviActivity2
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.ActivityPayBinding
import com.cyvarix.taoliapp.hybrid.HybridBridge
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent

class PayActivity :
    MviActivity2<ActivityPayBinding, PayState, PayEffect, PayEvent, PayViewModel>() {

    override val viewModel by viewModels<PayViewModel>()

    override val bindingInflater: (LayoutInflater) -> ActivityPayBinding
        = ActivityPayBinding::inflate

    // Filled from the intent extras by PayActivity$$ARouter$$Autowired
    @JvmField
    var payType: Int = Router.Pay.PayType.default

    @JvmField
    var purchaseObj: String = "object_course"

    /* course related starts */
    @JvmField
    var courseId: String = ""

    @JvmField
    var courseName: String = ""

    @JvmField
    var coursePrice: Double = 0.0

    @JvmField
    var productTag: String = ""
    /* course related ends */

    private var stripe: Stripe? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must precede the check below, because before injection courseId is blank and
        // coursePrice is 0.0, which would always fail.
        injectByRouter()

        // For example, courseId "" or coursePrice 0.0 closes the screen. finish() only schedules
        // closing, so the rest of onCreate still runs.
        if (courseId.isBlank() || coursePrice <= 0.0) {
            finishCaseIllegalArgs()
        }

        setTitleBarTitle(Router.Pay.PayType.getName(payType))

        // The button is enabled only while the card input reports valid details, which is what
        // lets payByStripe obtain card parameters.
        binding.input.setCardValidCallback { isValid, _ ->
            binding.pay.isEnabled = isValid
        }

        // The price is formatted with Double's toString, so 20.0 shows as "20.0".
        binding.pay.text = StringUtils.getString(R.string.pay_course, "$coursePrice")
        binding.pay.setOnClickListener {
            // Clicks do nothing for any purchaseObj other than the course value.
            if (purchaseObj == "object_course") {
                viewModel.process(
                    PayEvent.CreateOrder(
                        courseId = courseId,
                        courseName = courseName,
                        coursePrice = coursePrice,
                        productTag = productTag,
                        payType = payType,
                    )
                )
            }
        }
    }

    override fun onLeftClick(titleBar: TitleBar) {
        // Back in the title bar goes through the view model as CancelPay instead of finishing
        // here.
        viewModel.process(PayEvent.CancelPay)
    }

    private fun finishCaseIllegalArgs() {
        logd("illegal pay arguments")
        finish()
    }

    override fun observeViewStateCustom() {
        // The waiting flag drives the "Paying" loading dialog.
        viewModel.viewState.observeState(this,
            stateProp = PayState::waiting,
            handler = { switchLoadingDialogAtLeastNs(it, "Paying") }
        )
        viewModel.viewState.observeState(this,
            stateProp = PayState::clientSecret,
            handler = {
                if (it.isNotBlank()) {
                    payByStripe(it)
                }
            }
        )
    }

    override fun renderViewEffect(effect: PayEffect) {
        when (effect) {
            is PayEffect.HadPaid -> {
                showToastAtLeastNs(effect.message)
            }
            is PayEffect.PayError -> {
                showToastAtLeastNs(effect.message)
            }
            is PayEffect.NotifyFlutter -> {
                // NotifyFlutter is the only effect that closes the activity; the other two only
                // show a toast.
                HybridBridge.payHandler.notifyPayResultToFlutter(
                    effect.courseId,
                    effect.orderNum,
                    effect.result
                )
                finish()
            }
        }
    }

    private fun payByStripe(clientSecret: String) {
        val paymentMethodCreateParams = binding.input.paymentMethodCreateParams
        // If the card input yields null parameters, no payment is attempted.
        paymentMethodCreateParams?.let {
            val confirmParams = ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(
                paymentMethodCreateParams = it,
                clientSecret = clientSecret,
            )

            val publishableKey = PaymentConfiguration.getInstance(this).publishableKey
            // A fresh Stripe client is kept in the field so onActivityResult can hand it the
            // result.
            this.stripe = Stripe(applicationContext, publishableKey)
            stripe?.confirmPayment(this, confirmParams)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // While stripe is still null, meaning no confirmation has started, the result is not
        // processed.
        stripe?.onPaymentResult(
            requestCode,
            data,
            object : ApiResultCallback<PaymentIntentResult> {
                override fun onError(e: Exception) {
                    viewModel.process(PayEvent.StripePayError(e.message ?: StringUtils.getString(R.string.pay_fail)))
                }

                override fun onSuccess(result: PaymentIntentResult) {
                    // Only Succeeded counts as paid. Any other status is reported with Stripe's
                    // failure message, or the generic pay_fail text if there is none.
                    if (result.intent.status == StripeIntent.Status.Succeeded) {
                        viewModel.process(PayEvent.StripePaySuccess)
                    } else {
                        viewModel.process(
                            PayEvent.StripePayError(
                                result.failureMessage ?: StringUtils.getString(R.string.pay_fail)
                            )
                        )
                    }
                }
            })
    }

}
