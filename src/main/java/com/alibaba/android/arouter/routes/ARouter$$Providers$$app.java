/*
 * Maps provider interface names to the RouteMeta of the routes that implement them, so a
 * navigation(Class) lookup can be resolved by the interface's fully qualified name. It loads the
 * "/app" and "/exporter" groups into a local map and takes the service routes from it by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.HashMap;
import java.util.Map;

/** Providers found by their interface (navigation(Class)), pointing at the routes of the groups. */
public class ARouter$$Providers$$app implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        Map<String, RouteMeta> routes = new HashMap<>();
        // The "/web" group holds no provider, so it is not loaded here.
        new ARouter$$Group$$app().loadInto(routes);
        new ARouter$$Group$$exporter().loadInto(routes);
        // A path missing from the groups would put a null RouteMeta under that interface name.
        providers.put("com.alibaba.android.arouter.facade.service.SerializationService", routes.get("/app/service/serialize"));
        providers.put("com.alibaba.android.arouter.facade.service.PretreatmentService", routes.get("/app/service/pretreatment"));
        providers.put("com.alibaba.android.arouter.facade.service.DegradeService", routes.get("/app/service/degrade"));
        providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", routes.get("/app/service/path_replace"));
        providers.put("com.cyvarix.taoli.feat.exporter.UserNotifyProvider", routes.get("/exporter/user_notify"));
        providers.put("com.cyvarix.taoli.feat.exporter.SerializationProvider", routes.get("/exporter/serialization"));
        providers.put("com.cyvarix.taoli.feat.exporter.I18nProvider", routes.get("/exporter/i18n"));
    }
}
