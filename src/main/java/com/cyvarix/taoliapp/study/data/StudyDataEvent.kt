package com.cyvarix.taoliapp.study.data

/**
 * The study data screen sends no events; it loads once when its view model is made.
 */
sealed class StudyDataEvent
