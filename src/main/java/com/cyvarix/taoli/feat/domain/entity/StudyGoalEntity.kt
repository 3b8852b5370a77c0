package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

/**
 * @className StudyGoalEntity
 */
data class StudyGoalEntity(
    var id: String = "",
    var parentId: String = "",
    var title: String = ""
) : IProguard
