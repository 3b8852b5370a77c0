/*
 * Screen state: the requested course id and the loaded course, null until fetched.
 */
package com.cyvarix.taoliapp.course.micro

import com.cyvarix.taoli.feat.domain.entity.MicroCourseEntity

data class MicroCourseDetailState(
    val id: String = "",
    val data: MicroCourseEntity? = null
)
