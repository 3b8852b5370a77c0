package com.cyvarix.taoli.feat.domain.di

import com.cyvarix.taoli.fx.common.serialization.TaoliSerialization

/**
 * 序列化模块
 */
object SerializationModule {

    /**
     * Created once with the object and shared by every caller on every thread.
     */
    private val serialization = TaoliSerialization()

    @JvmStatic
    fun obtain(): TaoliSerialization {
        return serialization
    }

}
