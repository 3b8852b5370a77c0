package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the app, written by hand in the form ARouter's annotation processor generates (no @Route here).
 * RouterManager registers it before ARouter.init.
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("app", ARouter$$Group$$app.class);
        routes.put("web", ARouter$$Group$$web.class);
        routes.put("exporter", ARouter$$Group$$exporter.class);
    }
}
