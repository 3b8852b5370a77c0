/*
 * ARouter interceptor that gates routes whose extra flag is 1 behind login. When the user is
 * logged out, it interrupts the navigation and opens /app/login instead. Routes with any other
 * extra value always continue.
 */
package com.cyvarix.taoliapp.router

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.router.nav
import com.cyvarix.taoli.fx.common.util.logd

class LoginInterceptor : IInterceptor {

    override fun init(context: Context?) {
        "Router#LoginInterceptor#init: context=$context".logd()
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        "Router#PathReplaceService#forString: path=${postcard?.path}, extra=${postcard?.extra}".logd()
        if (postcard?.extra == 1) {
            // With a null callback the login check is skipped, and the else branch's safe call
            // then does nothing.
            if (callback != null && UserCenter.isLogout()) {
                callback.onInterrupt(Exception("用户未登录"))
                "/app/login".nav()
            } else {
                callback?.onContinue(postcard)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }

}
