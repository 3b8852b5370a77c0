/*
 * Holds a course being studied and derives its completion figures from learnSum and courseSum.
 */
package com.cyvarix.taoli.feat.domain.entity

import kotlin.math.roundToInt

/**
 * 正在学习的课程
 *
 * @className StudyingCourseEntity
 */
data class StudyingCourseEntity(
    val name: String = "", // 课程名称
    val courseId: String = "", // 课程id
    val courseSum: Int = 0, // 课程总课时数
    val languageCode: String = "", // 课程语言
    val learnSum: Int = 0
) {
    /**
     * 3 of 8 lessons gives 37.5, rounded to 38; a zero total gives 0.
     */
    val process: Int
        get() = if (courseSum == 0) 0 else ((learnSum.toFloat() / courseSum * 100f).roundToInt())

    val progressRatio: String
        get() = "$learnSum/$courseSum"
}
