package com.cyvarix.taoli.feat.domain.remote

import com.cyvarix.taoli.fx.common.EnvConfig
import com.cyvarix.taoli.fx.common.util.withSep

/**
 * 服务端环境配置。环境取自 [EnvConfig.buildType]；每个环境的服务地址都来自同一个设置：
 * JVM 系统属性 `taoli.baseUrl`，默认为 [DEFAULT_BASE_URL]（本机 18080 端口）。
 */
object ServerConfig {

    const val BASE_URL_PROPERTY = "taoli.baseUrl"

    const val DEFAULT_BASE_URL = "http://127.0.0.1:18080/"

    // Kotlin callers use both the property form and getEnv()/getBaseUrl(), so the getters are
    // renamed on the JVM and the functions below take the get-names.
    @get:JvmName("env")
    val env: String
        get() = EnvConfig.buildType

    @get:JvmName("baseUrl")
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL)!!.withSep()

    @JvmStatic
    fun getEnv(): String = env

    @JvmStatic
    fun getBaseUrl(): String = baseUrl
}
