package com.cyvarix.taoli.feat.domain.remote.api

import com.cyvarix.taoli.feat.domain.entity.VerificationCodeEntity
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 消息：验证码
 */
@JvmSuppressWildcards
interface MessageServer {

    /**
     * body: {bizType: "SIGN_IN", type: "SMS" | "SES", username}
     */
    @POST("taoli/message/code")
    fun getVerificationCode(@Body body: Map<String, Any>): Observable<TaoliResp<VerificationCodeEntity>>
}
