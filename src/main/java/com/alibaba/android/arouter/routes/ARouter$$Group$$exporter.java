/*
 * Registers three provider routes under "/exporter" through the put helper of the "/app" group,
 * which takes the group name "exporter" from each path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvarix.taoli.feat.domain.di.SerializationExporter;
import com.cyvarix.taoliapp.manager.I18nExporter;
import com.cyvarix.taoliapp.manager.UserNotifyExporter;

import java.util.Map;

/** The "/exporter" group: the providers that feat modules look up by path. */
public class ARouter$$Group$$exporter implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // ARouter$$Providers$$app reads these paths back to bind each provider interface, so a
        // renamed path has to change there as well.
        ARouter$$Group$$app.put(atlas, RouteType.PROVIDER, UserNotifyExporter.class, "/exporter/user_notify", 0);
        ARouter$$Group$$app.put(atlas, RouteType.PROVIDER, SerializationExporter.class, "/exporter/serialization", 0);
        ARouter$$Group$$app.put(atlas, RouteType.PROVIDER, I18nExporter.class, "/exporter/i18n", 0);
    }
}
