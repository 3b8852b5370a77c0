package com.cyvarix.taoli.fx.common

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property stored under [key] in the MMKV file [fileName]; reads [default] until a value is set.
 * T is String, Boolean or Int.
 */
class MmkvDelegates<T : Any>(
    private val key: String,
    private val default: T,
    private val fileName: String,
) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        MmkvWrapper.getValue(key, default, fileName) as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        MmkvWrapper.setValue(key, value, fileName)
    }
}
