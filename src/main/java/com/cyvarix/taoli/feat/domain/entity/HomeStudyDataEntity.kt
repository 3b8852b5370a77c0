/*
 * Carries study figures: today's and total durations, plus ids and descriptions for the taoli
 * grade and the target grade.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class HomeStudyDataEntity(
    val todayStudyDuration: Int = 0,
    val studyDuration: Int = 0,
    val targetGradeId: Int = -1,
    val taoliGradeId: Int = -1,
    val gradeDescribe: String? = null,
    val taoliGrade: Int = 0,
    val targetGradeDescribe: String? = null
) : IProguard
