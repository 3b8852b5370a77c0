/*
 * Implements SerializationProvider by forwarding each call to the single TaoliSerialization held
 * by SerializationModule. Code that reaches serialization through the provider interface therefore
 * uses the same instance as the Kotlin helper functions.
 */
package com.cyvarix.taoli.feat.domain.di

import android.content.Context
import com.cyvarix.taoli.feat.exporter.SerializationProvider
import java.lang.reflect.Type

class SerializationExporter: SerializationProvider {

    /**
     * Does nothing because the serializer is created by SerializationModule and does not need a
     * Context.
     */
    override fun init(context: Context) {}

    override fun <T> serialize(t: T): String {
        return SerializationModule.obtain().serialize(t)
    }

    override fun <T> deserializeClazz(json: String, clazz: Class<T>): T {
        return SerializationModule.obtain().deserializeClazz(json, clazz)
    }

    override fun <T> deserializeType(json: String, typeOfT: Type): T {
        return SerializationModule.obtain().deserializeType(json, typeOfT)
    }
}
