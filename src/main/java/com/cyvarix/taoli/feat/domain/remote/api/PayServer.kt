package com.cyvarix.taoli.feat.domain.remote.api

import com.cyvarix.taoli.feat.domain.entity.PayOrderEntity
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 支付
 */
@JvmSuppressWildcards
interface PayServer {

    /**
     * body: {courseId, courseName, coursePrice, payChannel, payType, productTag, userId, userName}
     */
    @POST("taoli/pay/order")
    fun createPayOrder(@Body body: Map<String, Any>): Observable<TaoliResp<PayOrderEntity>>
}
