/*
 * Registers LoginInterceptor with ARouter at priority Router.InterceptorPriority.LOGIN. The map is
 * keyed by priority, so a second interceptor put at the same priority would replace it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.cyvarix.taoli.feat.router.Router;
import com.cyvarix.taoliapp.router.LoginInterceptor;

import java.util.Map;

/** Interceptors by priority. */
public class ARouter$$Interceptors$$app implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
        interceptors.put(Router.InterceptorPriority.LOGIN, LoginInterceptor.class);
    }
}
