/*
 * Describes one course parsed from JSON by Gson, with each field pinned to its key by
 * SerializedName and given a default when the key is absent.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.google.gson.annotations.SerializedName

data class CourseEntity(
    @SerializedName("courseId")
    val courseId: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("open")
    val open: Boolean = false,
    @SerializedName("sentencePattern")
    val sentencePattern: List<*>? = null,
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("vocabularyType")
    val vocabularyType: Int = 0
)
