/*
 * Registers the single "/web/index" route to WebActivity through the "/app" group's put helper,
 * with "url" and "title" as string extras (ordinal 8).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvarix.taoli.feat.web.WebActivity;

import java.util.Map;

/** The "/web" group. */
public class ARouter$$Group$$web implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        ARouter$$Group$$app.put(atlas, RouteType.ACTIVITY, WebActivity.class, "/web/index", 0, "url", 8, "title", 8);
    }
}
