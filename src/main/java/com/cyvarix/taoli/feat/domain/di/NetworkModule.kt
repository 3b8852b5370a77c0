/*
 * Hands out Retrofit service interfaces for the course, member, message, video, behavior and
 * payment APIs. Each one comes from RetrofitBox.api, given the interface class. Nothing is cached
 * here, so each provide call asks RetrofitBox again. Whether a call returns a new object or a
 * shared one is decided by RetrofitBox.
 */
package com.cyvarix.taoli.feat.domain.di

import com.cyvarix.taoli.feat.domain.remote.RetrofitBox
import com.cyvarix.taoli.feat.domain.remote.api.BehaviorServer
import com.cyvarix.taoli.feat.domain.remote.api.CourseServer
import com.cyvarix.taoli.feat.domain.remote.api.MemberServer
import com.cyvarix.taoli.feat.domain.remote.api.MessageServer
import com.cyvarix.taoli.feat.domain.remote.api.PayServer
import com.cyvarix.taoli.feat.domain.remote.api.VideoServer

/**
 * 网络请求Module
 */
object NetworkModule {

    @JvmStatic
    fun provideCourseServer(): CourseServer {
        return RetrofitBox.api(CourseServer::class.java)
    }

    @JvmStatic
    fun provideMemberServer(): MemberServer {
        return RetrofitBox.api(MemberServer::class.java)
    }

    @JvmStatic
    fun provideMessageServer(): MessageServer {
        return RetrofitBox.api(MessageServer::class.java)
    }

    @JvmStatic
    fun provideVideoServer(): VideoServer {
        return RetrofitBox.api(VideoServer::class.java)
    }

    @JvmStatic
    fun provideBehaviorServer(): BehaviorServer {
        return RetrofitBox.api(BehaviorServer::class.java)
    }

    @JvmStatic
    fun providePayServer(): PayServer {
        return RetrofitBox.api(PayServer::class.java)
    }
}
