/*
 * Carries a payment order's client secret and its order number, which Gson reads from the JSON key
 * orderNo into num.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.google.gson.annotations.SerializedName
import com.cyvarix.taoli.fx.common.IProguard

data class PayOrderEntity(
	val clientSecret: String,
	@SerializedName("orderNo")
	val num: String
) : IProguard
