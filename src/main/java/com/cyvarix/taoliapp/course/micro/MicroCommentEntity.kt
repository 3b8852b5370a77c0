/*
 * Comment list row that carries only its position; index defaults to -1.
 */
package com.cyvarix.taoliapp.course.micro

import com.cyvarix.taoli.fx.common.IProguard

data class MicroCommentEntity(val index: Int = -1) : IProguard
