/*
 * Describes a place by its names and coordinates; oemNo and phoneAreaCode fall back to the
 * constants below when the constructor omits them.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

data class LocaleEntity(
        val city: String = "",
        val continents: String = "",
        val country: String = "",
        val location: String = "",
        val latitude: Float = 0f,
        val longitude: Float = 0f,
        val oemNo: String? = DEFAULT_OEM_NO,
        val phoneAreaCode: String? = DEFAULT_PHONE_AREA_CODE,
        val province: String = ""
) : IProguard

/**
 * Passing null explicitly still overrides these defaults.
 */
const val DEFAULT_OEM_NO = "CN"

const val DEFAULT_PHONE_AREA_CODE = "+86"
