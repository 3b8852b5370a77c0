/*
 * Holds a grade id and label with its scores, which JSON supplies under the key scoreBOList.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.google.gson.annotations.SerializedName
import com.cyvarix.taoli.fx.common.IProguard

data class GradeScoreEntity(
    val id: Int = -1,
    val grade: String = "",
    @SerializedName("scoreBOList") val scores: List<ScoreEntity>? = null
) : IProguard
