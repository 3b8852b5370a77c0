/*
 * Declares Retrofit endpoints for study behaviour, and Retrofit builds their implementation. Each
 * call returns a cold RxJava Observable of the TaoliResp envelope, so nothing is sent until it is
 * subscribed. @JvmSuppressWildcards stops Kotlin from emitting Map<String, ? extends Object> for
 * the body parameters, because Retrofit rejects parameter types that contain wildcards.
 */
package com.cyvarix.taoli.feat.domain.remote.api

import com.cyvarix.taoli.feat.domain.entity.GradeEntity
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity
import com.cyvarix.taoli.feat.domain.entity.HomeStudyDataEntity
import com.cyvarix.taoli.feat.domain.entity.StudyDataEntity
import com.cyvarix.taoli.feat.domain.entity.StudyDurationEntity
import com.cyvarix.taoli.feat.domain.entity.TodayStudyDataEntity
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 学习行为：学习目标、等级、学习数据
 */
@JvmSuppressWildcards
interface BehaviorServer {

    /**
     * Takes no parameters, so the request carries only what the client's interceptors add, such as
     * headers.
     */
    @GET("taoli/behavior/home")
    fun getHomeStudyData(): Observable<TaoliResp<HomeStudyDataEntity>>

    /**
     * body: {indexUpdate, mid, targetGradeId} 或 {mid, currGradeId (-1 为无), targetGradeId}
     */
    @POST("taoli/behavior/target")
    fun updateStudyTarget(@Body body: Map<String, Any>): Observable<TaoliResp<Any>>

    /**
     * 与 [updateStudyTarget] 相同的 body，返回建议的每日学习时长
     */
    @POST("taoli/behavior/target/time")
    fun getStudyTime(@Body body: Map<String, Any>): Observable<TaoliResp<StudyDurationEntity>>

    /**
     * body: {mid, chineseTestName}
     */
    @POST("taoli/behavior/test")
    fun updateLatestChineseTest(@Body body: Map<String, Any>): Observable<TaoliResp<Any>>

    /**
     * type fills the {type} segment and is percent-encoded by Retrofit. For example, 3 gives GET
     * taoli/behavior/grade/score/3.
     */
    @GET("taoli/behavior/grade/score/{type}")
    fun getGradeScore(@Path("type") type: Int): Observable<TaoliResp<List<GradeScoreEntity>>>

    /**
     * body: {mid, gradeSubId (-1 为无)}
     */
    @POST("taoli/behavior/grade")
    fun updateUserGrade(@Body body: Map<String, Any>): Observable<TaoliResp<GradeEntity>>

    @GET("taoli/behavior/today")
    fun getTodayStudyData(): Observable<TaoliResp<TodayStudyDataEntity>>

    @GET("taoli/behavior/data")
    fun getStudyData(): Observable<TaoliResp<StudyDataEntity>>
}
