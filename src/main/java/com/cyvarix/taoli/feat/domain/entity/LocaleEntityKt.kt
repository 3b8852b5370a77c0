@file:JvmName("LocaleEntityKt")

package com.cyvarix.taoli.feat.domain.entity

/**
 * Defaults for LocaleEntity.oemNo and phoneAreaCode when no value is supplied.
 */
const val DEFAULT_OEM_NO = "CN"

const val DEFAULT_PHONE_AREA_CODE = "+86"
