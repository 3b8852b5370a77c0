package com.cyvarix.taoli.feat.router

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由管理类
 */
object RouterManager {

    /**
     * 初始化管理器
     */
    @JvmStatic
    fun init(application: Application, debug: Boolean) {
        // Logging and debug mode are switched on before init so they apply to initialisation
        // itself; non-debug builds skip both.
        if (debug) {
            //ARouter 开启日志
            ARouter.openLog()

            //ARouter 开启调试
            ARouter.openDebug()
        }

        //绑定路由系统
        ARouter.init(application)
    }
}
