/*
 * Screen state holding the fetched study data, null until loaded.
 */
package com.cyvarix.taoliapp.study.data

import com.cyvarix.taoli.feat.domain.entity.StudyDataEntity

data class StudyDataState(val data: StudyDataEntity? = null)
