package com.cyvarix.taoliapp.course.micro

/**
 * The micro course detail screen sends no effects.
 */
sealed class MicroCourseDetailEffect
