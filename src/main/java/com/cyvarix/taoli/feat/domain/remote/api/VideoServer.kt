/*
 * Declares the Retrofit video endpoints: a category lookup by a numeric kind, and a paged list
 * whose filters travel in a JSON body.
 */
package com.cyvarix.taoli.feat.domain.remote.api

import com.cyvarix.taoli.feat.domain.entity.VideoCategoryEntity
import com.cyvarix.taoli.feat.domain.entity.VideoEntity
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * 视频
 */
@JvmSuppressWildcards
interface VideoServer {

    /**
     * videoCat fills the path, so 2 gives taoli/video/category/2.
     */
    @GET("taoli/video/category/{videoCat}")
    fun getVideoCategories(@Path("videoCat") videoCat: Int): Observable<TaoliResp<List<VideoCategoryEntity>>>

    /**
     * body: {page, size, popular, typeIdList, requestIndex}
     */
    @POST("taoli/video/list")
    fun getVideoList(@Body body: Map<String, Any>): Observable<TaoliResp<List<VideoEntity>>>
}
