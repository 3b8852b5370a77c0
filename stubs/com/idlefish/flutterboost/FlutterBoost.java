// Stand-in for FlutterBoost (com.idlefish.flutterboost, not served; a Flutter host over a native
// engine, not rebuilt). setup() makes the engine stand-in (once a process), hands it to the
// callback, and follows the app's activities so that currentActivity() is the top one. open() asks
// the delegate to push the Flutter page. What Dart would ask of FlutterBoost arrives on the
// engine's channel ROUTER_CHANNEL (StandardMessageCodec maps, sent from DartExecutor.getDartSide()
// by the start or a test):
//   {"method":"pushNativeRoute"|"pushFlutterRoute", "pageName", "arguments", "requestCode", "uniqueId"}
//   {"method":"popRoute", "uniqueId" (the top container when absent), "arguments": the page result}
//   {"method":"sendEventToNative", "key", "arguments"}  -> the listeners added for that key
// A popped container finishes with RESULT_OK and its result map under ACTIVITY_RESULT_KEY.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlutterBoost {

    public static final String ACTIVITY_RESULT_KEY = "ActivityResult";
    public static final String ROUTER_CHANNEL = "flutter_boost/native_router";

    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private final List<Activity> activities = new ArrayList<>();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final Application.ActivityLifecycleCallbacks tracker = new ActivityTracker();
    private Application application;
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        if (this.application != null) {
            this.application.unregisterActivityLifecycleCallbacks(tracker);
        }
        activities.clear();
        this.application = application;
        this.delegate = delegate;
        application.registerActivityLifecycleCallbacks(tracker);
        // One engine per process, as the cached engine is: channels bound to it stay valid.
        if (engine == null) {
            engine = new FlutterEngine(application);
            new BasicMessageChannel<>(engine.getDartExecutor(), ROUTER_CHANNEL, StandardMessageCodec.INSTANCE)
                    .setMessageHandler((message, reply) -> {
                        onDartRequest(message instanceof Map ? (Map<?, ?>) message : new HashMap<>());
                        reply.reply(null);
                    });
        }
        if (callback != null) {
            callback.onStart(engine);
        }
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public void open(FlutterBoostRouteOptions options) {
        delegate.pushFlutterRoute(options);
    }

    /** The activity on top, or null when none is alive (or before setup). */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        list.add(listener);
        return () -> {
            List<EventListener> current = listeners.get(key);
            if (current != null) {
                current.remove(listener);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private void onDartRequest(Map<?, ?> request) {
        Object method = request.get("method");
        Object args = request.get("arguments");
        Map<String, Object> arguments = args instanceof Map ? (Map<String, Object>) args : new HashMap<>();
        String uniqueId = (String) request.get("uniqueId");
        if ("pushNativeRoute".equals(method) || "pushFlutterRoute".equals(method)) {
            Object requestCode = request.get("requestCode");
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName((String) request.get("pageName"))
                    .arguments(arguments)
                    .requestCode(requestCode instanceof Number ? ((Number) requestCode).intValue() : 0)
                    .uniqueId(uniqueId)
                    .build();
            if ("pushNativeRoute".equals(method)) {
                delegate.pushNativeRoute(options);
            } else {
                delegate.pushFlutterRoute(options);
            }
        } else if ("popRoute".equals(method)) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity instanceof FlutterBoostActivity && (uniqueId == null
                        || uniqueId.equals(((FlutterBoostActivity) activity).getUniqueId()))) {
                    ((FlutterBoostActivity) activity).finishContainer(arguments);
                    return;
                }
            }
        } else if ("sendEventToNative".equals(method)) {
            String key = (String) request.get("key");
            List<EventListener> list = listeners.get(key);
            if (list != null) {
                for (EventListener listener : new ArrayList<>(list)) {
                    listener.onEvent(key, arguments);
                }
            }
        }
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }
    }
}
