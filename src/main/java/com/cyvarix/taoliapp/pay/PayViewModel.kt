/*
 * Drives the payment screen. It creates an order on the server and exposes the returned client
 * secret through state for card confirmation. It then turns the confirmation result or a cancel
 * into effects. Stripe success, Stripe error and cancel each emit NotifyFlutter with the current
 * course id and order number.
 */
package com.cyvarix.taoliapp.pay

import androidx.lifecycle.SavedStateHandle
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.PayOrderEntity
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback

/**
 * The saved state holds PayActivity's intent extras, so a cancel before any order still names the
 * course.
 */
class PayViewModel(savedStateHandle: SavedStateHandle) : MviViewModel<PayState, PayEffect, PayEvent>() {

    private var courseId: String = savedStateHandle[Router.Pay.ARG_COURSE_ID] ?: ""
    /**
     * Empty until the server returns an order, so a cancel or Stripe error before that reports an
     * empty order number.
     */
    private var orderNum: String = ""

    init {
        state = PayState()
    }

    override fun process(event: PayEvent) {
        super.process(event)
        when (event) {
            is PayEvent.CreateOrder -> createOrder(event)
            is PayEvent.StripePaySuccess -> {
                state = state.copy(waiting = false)
                setEffect(PayEffect.NotifyFlutter(courseId, orderNum, PayHandler.PAY_RESULT_SUCCESS))
            }
            is PayEvent.StripePayError -> {
                state = state.copy(waiting = false)
                // The error message effect is sent before Flutter is told of the failure with
                // PAY_RESULT_FAIL.
                setEffect(PayEffect.PayError(event.message))
                setEffect(PayEffect.NotifyFlutter(courseId, orderNum, PayHandler.PAY_RESULT_FAIL))
            }
            is PayEvent.CancelPay -> {
                // The waiting flag is left as it is here.
                setEffect(PayEffect.NotifyFlutter(courseId, orderNum, PayHandler.PAY_RESULT_CANCEL))
            }
        }
    }

    private fun createOrder(event: PayEvent.CreateOrder) {
        courseId = event.courseId
        // clientSecret is cleared so a secret from an earlier order cannot start a confirmation
        // while the new order is pending.
        state = state.copy(waiting = true, clientSecret = "")
        RepoModule.providePayRepo()
            .createPayOrder(
                courseId = event.courseId,
                courseName = event.courseName,
                coursePrice = event.coursePrice,
                productTag = event.productTag,
                payType = event.payType,
            )
            .justSubscribe(object : TaoliRespDataCallback<PayOrderEntity>() {
                override fun onDataSuccess(data: PayOrderEntity) {
                    orderNum = data.num
                    // The loading stays on while the card is confirmed with this secret.
                    state = state.copy(clientSecret = data.clientSecret)
                }

                // A failure to create the order shows the message only; no NotifyFlutter effect is
                // sent on this path.
                override fun onError(code: Int, message: String, e: TaoliException) {
                    state = state.copy(waiting = false)
                    setEffect(PayEffect.PayError(message))
                }
            })
    }
}
