package com.cyvarix.taoli.fx.common.serialization

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * JSON (de)serialization through Gson.
 */
class TaoliSerialization {

    private val gson = Gson()

    fun <T> serialize(t: T): String = gson.toJson(t)

    /**
     * null stays null instead of becoming the text "null".
     */
    fun serializeNullable(t: Any?): String? = t?.let { gson.toJson(it) }

    fun <T> deserializeClazz(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /**
     * A null or blank text gives null.
     */
    fun <T> deserializeClazzNullable(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrBlank()) null else gson.fromJson(json, clazz)

    fun <T> deserializeType(json: String, typeOfT: Type): T = gson.fromJson(json, typeOfT)
}
