/*
 * Static entry points for showing Flutter pages. The pushFlutterPage overloads fill in an empty
 * ArrayMap for arguments and 0 for the request code, then open the page through FlutterBoost. The
 * createFragment overloads instead build a transparent fragment that can be embedded in an
 * existing screen.
 */
package com.cyvarix.taoliapp.hybrid.ui;

import androidx.collection.ArrayMap;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.TransparencyMode;

import java.util.Map;

public class FlutterPageHelper {

    public static void pushFlutterPage(String pageName) {
        pushFlutterPage(pageName, new ArrayMap<>());
    }

    public static void pushFlutterPage(String pageName, int requestCode) {
        pushFlutterPage(pageName, new ArrayMap<>(), requestCode);
    }

    public static void pushFlutterPage(String pageName, Map<String, Object> arguments) {
        pushFlutterPage(pageName, arguments, 0);
    }

    /**
     * The options carry the page name, arguments and request code, the same fields the delegate's
     * pushFlutterRoute reads when it builds its container intent.
     */
    public static void pushFlutterPage(String pageName, Map<String, Object> arguments, int requestCode) {
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .pageName(pageName)
                .arguments(arguments)
                .requestCode(requestCode)
                .build();
        FlutterBoost.instance().open(options);
    }

    public static FlutterFragment createFragment(String pageName) {
        return createFragment(pageName, new ArrayMap<>());
    }

    /**
     * The page name goes in as the route url and the arguments as its url params. The fragment
     * draws transparently over whatever lies beneath it.
     */
    public static FlutterFragment createFragment(String pageName, Map<String, Object> arguments) {
        // The engine is FlutterBoost's shared one, so it outlives the fragment.
        return new FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterFragment2.class)
                .transparencyMode(TransparencyMode.transparent)
                .destroyEngineWithFragment(false)
                .url(pageName)
                .urlParams(arguments)
                .build();
    }
}
