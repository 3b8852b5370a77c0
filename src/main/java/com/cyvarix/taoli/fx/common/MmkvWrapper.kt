package com.cyvarix.taoli.fx.common

import com.tencent.mmkv.MMKV

/**
 * Reads and writes String, Boolean and Int values in the MMKV file [fileName].
 * MMKV.initialize must have run (the Application does it in attachBaseContext).
 */
object MmkvWrapper {

    @JvmStatic
    fun setValue(key: String, value: Any, fileName: String) {
        val kv = MMKV.mmkvWithID(fileName)
        when (value) {
            is String -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            else -> throw IllegalArgumentException("unsupported MMKV value type: ${value.javaClass}")
        }
    }

    /**
     * The type of [default] chooses the decoder, so the result has the same type.
     */
    @JvmStatic
    fun getValue(key: String, default: Any, fileName: String): Any {
        val kv = MMKV.mmkvWithID(fileName)
        return when (default) {
            is String -> kv.decodeString(key, default) ?: default
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            else -> throw IllegalArgumentException("unsupported MMKV value type: ${default.javaClass}")
        }
    }
}
