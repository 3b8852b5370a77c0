/*
 * Holds a score range from scoreStart to scoreEnd, tagged by id.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class ScoreEntity(
	val id: Int = -1,
	val scoreStart: Int = 0,
	val scoreEnd: Int = 0
) : IProguard
