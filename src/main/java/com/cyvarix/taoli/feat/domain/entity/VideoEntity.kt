/*
 * Holds one video item's display and metadata fields and classifies it by its integer purpose
 * code; each purpose check matches one value, so the default 0 or any code outside 1 to 3 matches
 * none.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

/**
 * Every property is a mutable var with a default, so an instance can be built with no arguments
 * and filled in afterwards.
 */
data class VideoEntity(
    var bctName: String = "",
    var chTitle: String = "",
    var clickAmount: String = "",
    var clickAmountNum: Int = 0,
    var courseId: String = "",
    var describe: String = "",
    var difficulty: Float = 0f,
    var difficultyValue: Double = 0.0,
    var duration: String = "",
    var enTitle: String = "",
    var hskName: String = "",
    var hskkName: String = "",
    var id: String = "",
    var labelNameList: List<*>? = null,
    var mouthYctName: String = "",
    var picture: String = "",
    var purpose: Int = 0,
    var studyType: Int = 0,
    var title: String = "",
    var videoUrl: String = "",
    var yctName: String = ""
) : IProguard {

    /**
     * 是否为零散学参数
     */
    fun isFragmentedLearnPurpose() = purpose == 1

    /**
     * 是否为课程学参数
     */
    fun isCourseLearnPurpose() = purpose == 2

    /**
     * 是否为功能展示参数
     */
    fun isFunctionPurpose() = purpose == 3
}
