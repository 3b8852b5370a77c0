/*
 * Keeps values in memory by string key in a concurrent map.
 */
package com.cyvarix.taoli.feat.domain.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * 内存数据缓存；存入 null 即移除
 */
abstract class DataCache {

    private val cache = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = cache[key]

    operator fun set(key: String, value: Any?) {
        // ConcurrentHashMap rejects null values, so a null becomes a removal.
        if (value == null) cache.remove(key) else cache[key] = value
    }
}
