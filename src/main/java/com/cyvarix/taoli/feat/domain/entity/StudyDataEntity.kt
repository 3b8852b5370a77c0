/*
 * Combines study totals, a target grade and two nullable lists of per-time study entries.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class StudyDataEntity(
  val studyDays: Int = 0,
  val studyDuration: Int = 0,
  val targetGradeDescribe: String? = "",
  val targetGradeId: Int = -1,
  val durationDataList: MutableList<StudyDurationEntity>? = null,
  val wordDataList: MutableList<StudyDurationEntity>? = null,
) : IProguard
