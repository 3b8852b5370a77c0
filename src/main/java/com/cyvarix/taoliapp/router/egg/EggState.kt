/*
 * Holds the Egg screen's state. Its defaults are computed each time EggState is built without
 * arguments, reading version, channel and build type at that moment.
 */
package com.cyvarix.taoliapp.router.egg

import com.blankj.utilcode.util.AppUtils
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.fx.common.EnvConfig
import com.cyvarix.taoli.fx.stat.ChannelManager

data class EggState(
    val legal: Int = 0, // 0=初始态，-1=非法，1=合法
    val apkInfo: String = """
        BuildType: ${EnvConfig.buildTypeBak.uppercase()}
        VersionName: ${AppUtils.getAppVersionName()}
        VersionCode: ${AppUtils.getAppVersionCode()}
        Channel: ${ChannelManager.getChannel()}
    """.trimIndent(),
    val buildType: String = run {
        /**
         * A stored TaoliConfig build type wins; a blank one falls back to EnvConfig.buildType.
         */
        val buildType = TaoliConfig.getBuildType()
        buildType.ifBlank {
            EnvConfig.buildType
        }
    }
)
