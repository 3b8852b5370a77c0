@file:JvmName("SerializationModuleKt")

package com.cyvarix.taoli.feat.domain.di

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * The file's JvmName lets Java call these as SerializationModuleKt.serialize(obj).
 */
fun Any.serialize(): String {
    return SerializationModule.obtain().serialize(this)
}

fun <T> String.deserializeClazz(clazz: Class<T>): T {
    return SerializationModule.obtain().deserializeClazz(this, clazz)
}

fun <T> String.deserializeType(typeOfT: Type): T {
    return SerializationModule.obtain().deserializeType(this, typeOfT)
}

/**
 * The anonymous TypeToken keeps the full reified type, for example List<Foo>. deserializeClazz
 * would lose the element type.
 */
inline fun <reified T> String.deserialize(): T {
    return SerializationModule.obtain().deserializeType(this, object : TypeToken<T>() {}.type)
}

/**
 * The plain-function form of [String.deserializeType], for callers that pass the JSON as an
 * argument.
 */
@JvmName("deserializeTypeOf")
fun <T> deserializeType(json: String, typeOfT: Type): T {
    return SerializationModule.obtain().deserializeType(json, typeOfT)
}
