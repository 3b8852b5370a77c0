/*
 * Holds one micro course record with its price, purchase flag, counters, descriptive text and
 * nested course list. Every property has a default, so an empty instance can be built with no
 * arguments.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class MicroCourseEntity(
  val buyThis: Boolean = false,
  val classList: List<CourseEntity>? = null,
  val clickAmount: Int = 0,
  val commentAmount: Int = 0,
  val describes: String = "",
  val difficulty: List<Any>? = null,
  val frontCoverUrl: String = "",
  val id: Int = 0,
  val introduce: String = "",
  val introduceImg: String = "",
  val laud: Int = 0,
  val laudAmount: Int = 0,
  val name: String = "",
  val openType: Int = 0,
  val price: Int = 0,
  val productTag: String = "",
  val studentLevel: List<Any>? = null,
  val typeId: Int = 0
) : IProguard
