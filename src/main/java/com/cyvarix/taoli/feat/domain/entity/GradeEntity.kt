/*
 * Holds grade names and their id strings for several grade sets, parsed from JSON; only taoliGrade
 * is an Int, and it defaults to zero.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class GradeEntity(
    var grade: String = "",
    var gradeId: String = "",
    var gradeSub: String = "",
    var gradeSubId: String = "",
    var hearGrade: String = "",
    var hearGradeSub: String = "",
    var hearGradeSubId: String = "",
    var taoliGrade: Int = 0,
    var taoliGradeId: String = "",
    var targetGradeId: String = "",
) : IProguard
