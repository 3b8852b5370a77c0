package com.cyvarix.taoliapp.study.data

/**
 * The study data screen sends no effects.
 */
sealed class StudyDataEffect
