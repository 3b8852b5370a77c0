// Stand-in for FlutterBoost's activity container (com.idlefish.flutterboost, not served; a Flutter
// host, nothing is rendered): a Flutter page activity that knows its page url, arguments and
// container id, and finishes with the page's result when the Dart side pops it.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.idlefish.flutterboost.FlutterBoost;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FlutterBoostActivity extends FlutterActivity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String EXTRA_UNIQUE_ID = "unique_id";

    private String uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        uniqueId = getIntent().getStringExtra(EXTRA_UNIQUE_ID);
        if (uniqueId == null) {
            uniqueId = UUID.randomUUID().toString();
        }
        super.onCreate(savedInstanceState);
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /** Closes the page, handing its result back to the page that opened it. */
    public void finishContainer(Map<String, Object> result) {
        Intent data = new Intent();
        if (result != null) {
            data.putExtra(FlutterBoost.ACTIVITY_RESULT_KEY, new HashMap<>(result));
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    public static class CachedEngineIntentBuilder {
        private final Class<? extends FlutterBoostActivity> activityClass;
        private FlutterActivityLaunchConfigs.BackgroundMode backgroundMode =
                FlutterActivityLaunchConfigs.BackgroundMode.opaque;
        private boolean destroyEngineWithActivity;
        private String url;
        private Map<String, Object> urlParams;
        private String uniqueId;

        public CachedEngineIntentBuilder(Class<? extends FlutterBoostActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public CachedEngineIntentBuilder backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public CachedEngineIntentBuilder destroyEngineWithActivity(boolean destroyEngineWithActivity) {
            this.destroyEngineWithActivity = destroyEngineWithActivity;
            return this;
        }

        public CachedEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineIntentBuilder urlParams(Map<String, Object> urlParams) {
            this.urlParams = urlParams;
            return this;
        }

        public CachedEngineIntentBuilder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        /**
         * The intent carries no cached engine id extra, unlike FlutterBoost's builder, which names
         * the shared engine so that the launched FlutterActivity attaches to it instead of
         * creating an engine of its own.
         */
        public Intent build(Context context) {
            Intent intent = new Intent(context, activityClass)
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(FlutterActivityLaunchConfigs.EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, destroyEngineWithActivity)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_UNIQUE_ID, uniqueId);
            if (urlParams != null) {
                intent.putExtra(EXTRA_URL_PARAM, new HashMap<>(urlParams));
            }
            return intent;
        }
    }
}
