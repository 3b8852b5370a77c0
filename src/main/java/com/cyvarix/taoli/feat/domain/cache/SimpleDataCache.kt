/*
 * Keeps two server responses in the DataCache base store: the study goal options and the server
 * config. Each getter casts the stored value back to its TaoliResp type without checking it. The
 * study goal key carries the current language as a prefix, so each language has its own entry.
 */
package com.cyvarix.taoli.feat.domain.cache

import com.alibaba.android.arouter.launcher.ARouter
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.feat.domain.entity.StudyGoalEntity
import com.cyvarix.taoli.feat.exporter.I18nProvider
import com.cyvarix.taoli.fx.protocol.TaoliResp

/**
 * 数据缓存
 */
object SimpleDataCache: DataCache() {

    // 学习目标、或者说学习目标选项
    private val studyGoalCacheKey: String
        get() {
            // Example: if the language is "en", the key becomes "en" + "studyGoalCache" =
            // "enstudyGoalCache".
            val curlang = ARouter.getInstance().navigation(I18nProvider::class.java).language
            return curlang + SimpleDataCacheKey.kStudyGoalCache
        }
    fun getStudyGoal(): TaoliResp<List<StudyGoalEntity>>? = this[studyGoalCacheKey] as TaoliResp<List<StudyGoalEntity>>?
    fun setStudyGoal(value: TaoliResp<List<StudyGoalEntity>>?) = set(studyGoalCacheKey, value)

    /** 后台配置 */
    fun getServerConfig() = this[SimpleDataCacheKey.kServerConfig] as TaoliResp<ConfigEntity>?
    fun setServerConfig(value: TaoliResp<ConfigEntity>?) = set(SimpleDataCacheKey.kServerConfig, value)
}
