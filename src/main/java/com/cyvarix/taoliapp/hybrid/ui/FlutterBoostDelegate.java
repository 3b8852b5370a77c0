/*
 * Routes FlutterBoost navigation requests. Flutter destinations open in a transparent
 * FlutterActivity container bound to FlutterBoost's cached engine. Native destinations are mapped
 * by page name to ARouter paths. Both methods start from FlutterBoost's current activity, so
 * results for request codes return to whatever screen is on top.
 */
package com.cyvarix.taoliapp.hybrid.ui;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.Map;

public class FlutterBoostDelegate implements com.idlefish.flutterboost.FlutterBoostDelegate {

    @Override
    public void pushFlutterRoute(FlutterBoostRouteOptions options) {
        // Because destroyEngineWithActivity is false, the engine stays alive after this container
        // closes. The unique id, page name and arguments from the options travel in the intent.
        Intent intent = new FlutterBoostActivity
                .CachedEngineIntentBuilder(FlutterActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .destroyEngineWithActivity(false)
                .uniqueId(options.uniqueId())
                .url(options.pageName())
                .urlParams(options.arguments())
                .build(FlutterBoost.instance().currentActivity());

        FlutterBoost.instance().currentActivity()
                .startActivityForResult(intent, options.requestCode());
    }

    @Override
    public void pushNativeRoute(FlutterBoostRouteOptions options) {
        Activity activity = FlutterBoost.instance().currentActivity();
        Map<String, Object> arguments = options.arguments();

        // Page names other than these three cases match nothing and open nothing.
        switch (options.pageName()) {
            case "openWebView":
                // If the url argument is missing, String.valueOf turns it into the text null.
                ARouter.getInstance()
                        .build("/web/index")
                        .withString("url", String.valueOf(arguments.get("url")))
                        .navigation(activity);
                break;
            case "setLanguage":
                ARouter.getInstance()
                        .build("/app/locale")
                        .withString("mode", "refresh")
                        .navigation(activity);
                break;
            // Only login forwards the request code, so only its result can come back to the
            // current activity.
            case "login":
                ARouter.getInstance()
                        .build("/app/login")
                        .navigation(activity, options.requestCode());
                break;
        }
    }
}
