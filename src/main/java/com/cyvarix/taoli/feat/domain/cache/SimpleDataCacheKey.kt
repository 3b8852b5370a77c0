/*
 * Holds the key strings that SimpleDataCache uses for its entries.
 */
package com.cyvarix.taoli.feat.domain.cache

object SimpleDataCacheKey {

    /** 服务端配置缓存 */
    const val kServerConfig = "configCache"

    /** 学习目标选项 */
    const val kStudyGoalCache = "studyGoalCache"
}
