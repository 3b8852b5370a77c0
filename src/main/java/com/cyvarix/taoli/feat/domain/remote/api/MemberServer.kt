/*
 * Declares Retrofit endpoints for the account, app configuration and push binding, each returning
 * an Observable of TaoliResp. The JSON bodies are untyped maps that the Gson converter writes out,
 * so the keys in the comments above the methods are the only record of each body's shape.
 */
package com.cyvarix.taoli.feat.domain.remote.api

import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.feat.domain.entity.LocaleEntity
import com.cyvarix.taoli.feat.domain.entity.LoginEntity
import com.cyvarix.taoli.feat.domain.entity.StudyGoalEntity
import com.cyvarix.taoli.feat.domain.entity.UpdateEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 会员：登录、用户信息、配置、学习计划、推送绑定
 */
@JvmSuppressWildcards
interface MemberServer {

    /**
     * None of the paths starts with a slash, so Retrofit resolves them under the base URL's path
     * instead of at the host root.
     */
    @POST("taoli/member/device")
    fun postDevice(@Body body: Map<String, Any>): Observable<TaoliResp<Boolean>>

    @GET("taoli/member/config")
    fun getConfig(): Observable<TaoliResp<ConfigEntity>>

    @GET("taoli/member/app/version")
    fun getAppVersion(): Observable<TaoliResp<UpdateEntity>>

    /**
     * 登录。body: {username, grant_type ("sms_code" | "ses_code"), uuid, code}。
     * 路径须为 taoli/oauth/token：HttpHeaderInterceptor 据此认出 token 请求。
     */
    @POST("taoli/oauth/token")
    fun login(@Body body: Map<String, Any>): Observable<TaoliResp<LoginEntity>>

    @GET("taoli/member/user")
    fun getUserEntity(): Observable<TaoliResp<UserEntity>>

    @GET("taoli/member/locale")
    fun getLocaleEntity(): Observable<TaoliResp<LocaleEntity>>

    @GET("taoli/member/study/goal")
    fun getStudyGoal(): Observable<TaoliResp<List<StudyGoalEntity>>>

    /**
     * body: {mid, purposes: List<StudyGoalEntity>}
     */
    @POST("taoli/member/study/goal")
    fun postStudyGoal(@Body body: Map<String, Any>): Observable<TaoliResp<Any>>

    /**
     * body: {clientTime ("yyyy-MM-dd HH:mm:ss"), studyDuration}
     */
    @POST("taoli/member/study/duration")
    fun postStudyDuration(@Body body: Map<String, Any>): Observable<TaoliResp<Any>>

    /**
     * body: 设备信息 + {jpushId, jpushAlias}
     */
    @POST("taoli/member/jpush/bind")
    fun bindJPush(@Body body: Map<String, Any>): Observable<TaoliResp<Int>>

    @FormUrlEncoded
    @POST("taoli/member/jpush/unbind")
    fun unbindJPush(
        @Field("jpushId") jpushId: String,
        @Field("jpushAlias") alias: String,
    ): Observable<TaoliResp<Int>>
}
