/*
 * Registers the "/app" routes, which are activities, fragments and providers keyed by path, into
 * the map ARouter passes in. Every route goes through the static put helper. The "/web" and
 * "/exporter" groups call the same helper, so its rules hold for their routes too. put turns the
 * trailing name/ordinal pairs into the extras type map, takes the group from the path's first
 * segment and stores a RouteMeta with priority -1. ARouter$$Providers$$app also runs loadInto on a
 * map of its own to pick out the four service routes by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.cyvarix.taoli.feat.router.Router;
import com.cyvarix.taoliapp.course.micro.MicroCourseDetailActivity;
import com.cyvarix.taoliapp.home.HomeActivity;
import com.cyvarix.taoliapp.home.main.MainFragment;
import com.cyvarix.taoliapp.home.protocol.ProtocolActivity;
import com.cyvarix.taoliapp.home.splash.SplashFragment;
import com.cyvarix.taoliapp.pay.PayActivity;
import com.cyvarix.taoliapp.permission.PermissionActivity;
import com.cyvarix.taoliapp.router.RouterDegradeService;
import com.cyvarix.taoliapp.router.RouterPathReplaceService;
import com.cyvarix.taoliapp.router.RouterPretreatmentService;
import com.cyvarix.taoliapp.router.RouterSerializeService;
import com.cyvarix.taoliapp.router.egg.EggActivity;
import com.cyvarix.taoliapp.share.ShareDialog;
import com.cyvarix.taoliapp.study.StudyFragment;
import com.cyvarix.taoliapp.study.collect.StudyCollectActivity;
import com.cyvarix.taoliapp.study.collect.StudyDurationFragment;
import com.cyvarix.taoliapp.study.collect.StudyGoalFragment;
import com.cyvarix.taoliapp.study.collect.StudyLevelFragment;
import com.cyvarix.taoliapp.study.collect.TargetLevelFragment;
import com.cyvarix.taoliapp.study.data.StudyDataActivity;
import com.cyvarix.taoliapp.study.video.StudyVideoDetailActivity;
import com.cyvarix.taoliapp.study.video.StudyVideoListFragment;
import com.cyvarix.taoliapp.update.AppUpgradeActivity;
import com.cyvarix.taoliapp.user.locale.LocaleActivity;
import com.cyvarix.taoliapp.user.login.LoginActivity;
import com.cyvarix.taoliapp.user.mine.MineFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The "/app" group: every path that Router names under it, with the extras that a deep link may carry
 * (TypeKind ordinals: 0 boolean, 3 int, 7 double, 8 string) and Router.Extra.LOGIN on the routes that need an account.
 */
public class ARouter$$Group$$app implements IRouteGroup {
    /**
     * A path that is put twice keeps only the later RouteMeta, because atlas is keyed by path.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // HomeActivity takes a string "content" and an int "tab_index". The 0 after the path means
        // no extra flag, and put stores it as Integer.MIN_VALUE.
        put(atlas, RouteType.ACTIVITY, HomeActivity.class, "/app/home", 0, "content", 8, "tab_index", 3);
        put(atlas, RouteType.FRAGMENT, SplashFragment.class, "/app/splash", 0);
        put(atlas, RouteType.FRAGMENT, MainFragment.class, "/app/main", 0, "tab_index", 3);
        put(atlas, RouteType.FRAGMENT, StudyFragment.class, "/app/main/study", 0);
        put(atlas, RouteType.FRAGMENT, MineFragment.class, "/app/main/mine", 0);
        put(atlas, RouteType.ACTIVITY, ProtocolActivity.class, "/app/protocol", 0);
        put(atlas, RouteType.ACTIVITY, LocaleActivity.class, "/app/locale", 0, "mode", 8);
        put(atlas, RouteType.ACTIVITY, LoginActivity.class, "/app/login", 0);
        put(atlas, RouteType.ACTIVITY, EggActivity.class, "/app/egg", 0, "token", 8);
        put(atlas, RouteType.ACTIVITY, PermissionActivity.class, "/app/permission", 0, "type", 8);
        // Ordinal 0 makes is_forced a boolean extra, while describe and apk_url are strings.
        put(atlas, RouteType.ACTIVITY, AppUpgradeActivity.class, "/app/update", 0,
                "describe", 8, "apk_url", 8, "is_forced", 0);
        // This is one of only two routes here with a non-zero extra, Router.Extra.LOGIN; the other
        // is /app/study/data. course_price is a double (7).
        put(atlas, RouteType.ACTIVITY, PayActivity.class, "/app/pay", Router.Extra.LOGIN,
                "pay_type", 3, "object", 8, "course_id", 8, "course_name", 8, "course_price", 7, "product_tag", 8);
        put(atlas, RouteType.FRAGMENT, ShareDialog.class, "/app/share", 0);
        put(atlas, RouteType.ACTIVITY, StudyDataActivity.class, "/app/study/data", Router.Extra.LOGIN);
        put(atlas, RouteType.ACTIVITY, StudyCollectActivity.class, "/app/study/collect", 0);
        put(atlas, RouteType.FRAGMENT, StudyGoalFragment.class, "/app/study/collect/goal", 0);
        put(atlas, RouteType.FRAGMENT, StudyLevelFragment.class, "/app/study/collect/level", 0);
        put(atlas, RouteType.FRAGMENT, TargetLevelFragment.class, "/app/study/collect/targetLevel", 0);
        put(atlas, RouteType.FRAGMENT, StudyDurationFragment.class, "/app/study/collect/duration", 0);
        put(atlas, RouteType.FRAGMENT, StudyVideoListFragment.class, "/app/study/video/list", 0);
        put(atlas, RouteType.ACTIVITY, StudyVideoDetailActivity.class, "/app/study/video/detail", 0);
        put(atlas, RouteType.ACTIVITY, MicroCourseDetailActivity.class, "/app/course/micro", 0, "id", 8);
        // The four service paths below must match the strings ARouter$$Providers$$app looks up, or
        // that lookup gives a null RouteMeta.
        put(atlas, RouteType.PROVIDER, RouterSerializeService.class, "/app/service/serialize", 0);
        put(atlas, RouteType.PROVIDER, RouterPretreatmentService.class, "/app/service/pretreatment", 0);
        put(atlas, RouteType.PROVIDER, RouterDegradeService.class, "/app/service/degrade", 0);
        put(atlas, RouteType.PROVIDER, RouterPathReplaceService.class, "/app/service/path_replace", 0);
    }

    /** Puts one route; params are pairs of extra name and TypeKind ordinal. */
    static void put(Map<String, RouteMeta> atlas, RouteType type, Class<?> target, String path, int extra, Object... params) {
        // A route with no params still gets an empty map.
        Map<String, Integer> types = new HashMap<>();
        // params must alternate a String name and an Integer ordinal. An odd count throws
        // ArrayIndexOutOfBoundsException, a wrong type throws ClassCastException, and a repeated
        // name keeps its last ordinal.
        for (int i = 0; i < params.length; i += 2) {
            types.put((String) params[i], (Integer) params[i + 1]);
        }
        // For example, "/app/study/data" has its second slash at index 4, so the group is "app". A
        // path with no second slash, such as "/app", makes indexOf return -1 and substring throw.
        String group = path.substring(1, path.indexOf('/', 1));
        // Priority is always -1. An extra of 0 becomes Integer.MIN_VALUE, and any other value is
        // stored as given.
        atlas.put(path, RouteMeta.build(type, target, path, group, types, -1, extra == 0 ? Integer.MIN_VALUE : extra));
    }
}
