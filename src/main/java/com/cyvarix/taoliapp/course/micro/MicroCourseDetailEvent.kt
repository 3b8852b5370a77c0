package com.cyvarix.taoliapp.course.micro

sealed class MicroCourseDetailEvent {
    /**
     * Loads the course with this id, as the route hands it in.
     */
    data class Load(val id: String) : MicroCourseDetailEvent()
}
