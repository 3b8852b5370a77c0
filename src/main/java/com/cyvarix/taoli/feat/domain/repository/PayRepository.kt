/*
 * Builds the request body for a new payment order and sends it to the pay server, returning a
 * stream that subscribes on IO and delivers on the main thread.
 */
package com.cyvarix.taoli.feat.domain.repository

import android.util.ArrayMap
import com.cyvarix.taoli.feat.domain.di.NetworkModule
import com.cyvarix.taoli.feat.domain.entity.PayOrderEntity
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.api.PayServer
import com.cyvarix.taoli.feat.domain.remote.rx.RxSchedulers
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable

/**
 * 支付相关的Repository
 */
class PayRepository {

    /**
     * 创建支付订单
     *
     * @param courseId 被购买课程的主键id
     * @param courseName 被购买课程的名称
     * @param coursePrice 被购买课程的价格
     * @param productTag 产品标签，默认空字符串
     * @param payChannel 支付渠道，默认为 [Router.Pay.PayChannel.STRIPE]
     */
    @JvmOverloads
    fun createPayOrder(
        courseId: String,
        courseName: String,
        coursePrice: Double,
        productTag: String = "",
        payChannel: Int = Router.Pay.PayChannel.STRIPE,
        payType: Int = Router.Pay.PayType.default,
    ): Observable<TaoliResp<PayOrderEntity>> {
        val payServer: PayServer = NetworkModule.providePayServer()
        // Besides the caller's course and payment fields, the map carries the current user's id
        // and name. These are read from UserCenter at the moment of the call, so they reflect
        // whoever is logged in then; the optional productTag, payChannel and payType fall back to
        // their declared defaults.
        val args = ArrayMap<String, Any>().apply {
            this["courseId"] = courseId
            this["courseName"] = courseName
            this["coursePrice"] = coursePrice
            this["payChannel"] = payChannel
            this["payType"] = payType
            this["productTag"] = productTag
            this["userId"] = UserCenter.userId
            this["userName"] = UserCenter.username
        }

        return payServer.createPayOrder(args).compose(RxSchedulers.apply())
    }

}
