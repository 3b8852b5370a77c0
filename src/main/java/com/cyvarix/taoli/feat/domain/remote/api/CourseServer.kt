/*
 * Declares the Retrofit course endpoints, each returning an Observable of TaoliResp.
 */
package com.cyvarix.taoli.feat.domain.remote.api

import com.cyvarix.taoli.feat.domain.entity.MicroCourseEntity
import com.cyvarix.taoli.feat.domain.entity.StudyingCourseEntity
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * 课程
 */
@JvmSuppressWildcards
interface CourseServer {

    /**
     * id fills {id}, and Retrofit percent-encodes it, so a '/' inside it cannot add path segments.
     */
    @GET("taoli/course/micro/{id}")
    fun getMicroCourseById(@Path("id") id: String): Observable<TaoliResp<MicroCourseEntity>>

    @GET("taoli/course/studying")
    fun getStudyingCourses(): Observable<TaoliResp<List<StudyingCourseEntity>>>
}
