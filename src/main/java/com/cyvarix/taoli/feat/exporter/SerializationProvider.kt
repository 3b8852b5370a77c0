/*
 * ARouter provider contract for turning objects into JSON strings and back, by Class or by
 * reflective Type for generic targets.
 */
package com.cyvarix.taoli.feat.exporter

import com.alibaba.android.arouter.facade.template.IProvider
import java.lang.reflect.Type

interface SerializationProvider : IProvider {

    fun <T> serialize(t: T): String
    fun <T> deserializeClazz(json: String, clazz: Class<T>): T
    fun <T> deserializeType(json: String, typeOfT: Type): T

}
