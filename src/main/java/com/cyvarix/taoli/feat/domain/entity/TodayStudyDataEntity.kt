/*
 * Holds today's study figures as read by Gson, with two JSON keys mapped onto differently named
 * properties, and derives goal progress by comparing today's duration with the target duration.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

/**
 * 今日学习数据
 *
 * @className TodayStudyDataEntity
 */
data class TodayStudyDataEntity(
    val loginDays: Int = 0, // 登录天数
    val hearDuration: Int = 0, // 听力学习时长
    val readDuration: Int = 0, // 阅读学习时长
    val seeDuration: Int = 0, // 看视频学习时长
    @SerializedName("practiseDuration")
    val wordDuration: Int = 0, // 背单词/练习 学习时长
    val studyTargetDuration: Int = 0, // 学习目标时长
    val todayStudyDuration: Int = 0, // 今日已学习时长
    //最近的学习记录
    @SerializedName("durationInfoBOList")
    val lastStudyDurations: List<StudyDurationEntity>? = null
) {

    /**
     * Caps today's duration at the target so studyProgress stops at 100 once the goal is passed;
     * e.g. 50 against a target of 40 gives 40, hence 100, while studyProgressText still shows
     * 50/40.
     */
    private val todayStudyDurationMax: Int
        get() = todayStudyDuration.coerceAtMost(studyTargetDuration)

    /**
     * 学习目标完成进度
     */
    val studyProgress: Int
        get() = if (studyTargetDuration == 0) 0
        else ((todayStudyDurationMax.toFloat() / studyTargetDuration * 100f).roundToInt())

    /**
     * 学习目标进度
     */
    val studyProgressText: String?
        get() = if (studyTargetDuration == 0) null else "$todayStudyDuration/$studyTargetDuration"
}
