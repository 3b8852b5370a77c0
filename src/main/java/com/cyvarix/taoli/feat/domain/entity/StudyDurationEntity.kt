/*
 * Pairs a study duration with a time label; studyTime must always be supplied.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class StudyDurationEntity(
  val studyDuration: Int = 0,
  val studyTime: String,
) : IProguard
