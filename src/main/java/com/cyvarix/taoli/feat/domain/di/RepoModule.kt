/*
 * Holds one lazily created instance of each repository and returns it from a static provide
 * method. Every caller therefore shares the same repository object for each type. A repository is
 * built on the first call to its provide method. Kotlin's default lazy synchronises that first
 * build, so two threads calling at once still get a single instance.
 */
package com.cyvarix.taoli.feat.domain.di

import com.cyvarix.taoli.feat.domain.repository.BehaviorRepository
import com.cyvarix.taoli.feat.domain.repository.CourseRepository
import com.cyvarix.taoli.feat.domain.repository.MemberBehaviorRepository
import com.cyvarix.taoli.feat.domain.repository.MemberRepository
import com.cyvarix.taoli.feat.domain.repository.MessageRepository
import com.cyvarix.taoli.feat.domain.repository.PayRepository
import com.cyvarix.taoli.feat.domain.repository.VideoRepository

object RepoModule {

    // 学习行为
    private val behaviorRepo: BehaviorRepository by lazy { BehaviorRepository() }

    // 用户中心
    private val memberRepo: MemberRepository by lazy { MemberRepository() }
    //用户学习行为
    private val memberBehaviorRepo: MemberBehaviorRepository by lazy {MemberBehaviorRepository()}
    // 消息服务
    private val messageRepo: MessageRepository by lazy { MessageRepository() }

    // 课程服务
    private val courseRepo: CourseRepository by lazy { CourseRepository() }

    // 视频服务
    private val videoRepo: VideoRepository by lazy { VideoRepository() }

    // 支付服务
    private val payRepo: PayRepository by lazy { PayRepository() }

    /**
     * Returns the shared BehaviorRepository; only the first call runs its constructor, and later
     * calls reuse that object.
     */
    @JvmStatic
    fun provideBehaviorRepo() = behaviorRepo

    @JvmStatic
    fun provideMemberRepo() = memberRepo

    @JvmStatic
    fun provideMemberBehaviorRepo() = memberBehaviorRepo

    @JvmStatic
    fun provideMessageRepo() = messageRepo

    @JvmStatic
    fun provideCourseRepo() = courseRepo

    @JvmStatic
    fun provideVideoRepo() = videoRepo

    @JvmStatic
    fun providePayRepo() = payRepo
}
