/*
 * Holds one TaoliSerialization for the whole app and adds top-level helpers over it: extension
 * functions on Any and String, plus one plain function. The reified deserialize builds a Gson
 * TypeToken for the full generic type. A call such as json.deserialize<List<Foo>>() therefore
 * keeps the element type, which a Class argument would lose.
 */
package com.cyvarix.taoli.feat.domain.di

import com.cyvarix.taoli.fx.common.serialization.TaoliSerialization
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * 序列化模块
 */
object SerializationModule {

    /**
     * Created once, when SerializationModule is first accessed, and shared by every caller of
     * obtain.
     */
    private val serialization = TaoliSerialization()

    @JvmStatic
    fun obtain(): TaoliSerialization {
        return serialization
    }

}

/**
 * Java calls these as SerializationModuleKt.serialize(obj).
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
 * The function must be inline with a reified T, because the anonymous TypeToken<T> subclass can
 * only record a concrete type that is known at the call site.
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
    // The @JvmName above is needed because the String.deserializeType extension compiles to the
    // same (String, Type) JVM signature in this file's class, and without a different name the two
    // would clash.
    return SerializationModule.obtain().deserializeType(json, typeOfT)
}
