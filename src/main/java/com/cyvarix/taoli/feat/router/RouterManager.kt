package com.cyvarix.taoli.feat.router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由管理类
 */
object RouterManager {

    private val ROUTE_TABLES = listOf(
        "Root\$\$arouterapi", "Providers\$\$arouterapi", "Root\$\$app", "Providers\$\$app", "Interceptors\$\$app"
    )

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

        // No build plugin runs here: the route tables (arouter-api's and the app's, in
        // com.alibaba.android.arouter.routes) are registered the way its auto-register plugin does.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        ROUTE_TABLES.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.ARouter\$\$$it") }

        //绑定路由系统
        ARouter.init(application)
    }
}
