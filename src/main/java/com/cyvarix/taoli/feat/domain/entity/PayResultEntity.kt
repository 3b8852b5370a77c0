/*
 * Holds a single flag saying whether a payment succeeded.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class PayResultEntity(val success: Boolean) : IProguard
