package com.cyvarix.taoli.feat.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils

/**
 * Plain-function forms of the String extensions in ARouterExt, for callers that pass the path as
 * an argument.
 */
fun mark(path: String): Postcard = path.mark()

fun nav(path: String, context: Context? = ActivityUtils.getTopActivity()) = path.nav(context)

/**
 * 注入 ARouter 参数到 target
 */
fun injectByRouter(target: Any) = ARouter.getInstance().inject(target)
