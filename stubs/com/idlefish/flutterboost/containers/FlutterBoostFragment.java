// Stand-in for FlutterBoost's fragment container (com.idlefish.flutterboost, not served; a Flutter
// host, nothing is rendered): a Flutter page fragment built with its page url and arguments.
package com.idlefish.flutterboost.containers;

import android.os.Bundle;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.TransparencyMode;

import java.util.HashMap;
import java.util.Map;

public class FlutterBoostFragment extends FlutterFragment {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_URL_PARAM = "url_param";
    public static final String ARG_TRANSPARENCY_MODE = "flutterview_transparency_mode";
    public static final String ARG_DESTROY_ENGINE_WITH_FRAGMENT = "destroy_engine_with_fragment";

    public static class CachedEngineFragmentBuilder {
        private final Class<? extends FlutterBoostFragment> fragmentClass;
        private TransparencyMode transparencyMode = TransparencyMode.opaque;
        private boolean destroyEngineWithFragment;
        private String url;
        private Map<String, Object> urlParams;

        public CachedEngineFragmentBuilder(Class<? extends FlutterBoostFragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }

        public CachedEngineFragmentBuilder transparencyMode(TransparencyMode transparencyMode) {
            this.transparencyMode = transparencyMode;
            return this;
        }

        public CachedEngineFragmentBuilder destroyEngineWithFragment(boolean destroyEngineWithFragment) {
            this.destroyEngineWithFragment = destroyEngineWithFragment;
            return this;
        }

        public CachedEngineFragmentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public CachedEngineFragmentBuilder urlParams(Map<String, Object> urlParams) {
            this.urlParams = urlParams;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterBoostFragment> T build() {
            FlutterBoostFragment fragment;
            try {
                fragment = fragmentClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not instantiate FlutterBoostFragment subclass (" + fragmentClass.getName() + ")", e);
            }
            // These arguments carry no cached engine id, unlike FlutterBoost's builder, which
            // names the shared engine so that the FlutterFragment attaches to it instead of
            // creating an engine of its own.
            Bundle args = new Bundle();
            args.putString(ARG_TRANSPARENCY_MODE, transparencyMode.name());
            args.putBoolean(ARG_DESTROY_ENGINE_WITH_FRAGMENT, destroyEngineWithFragment);
            args.putString(EXTRA_URL, url);
            if (urlParams != null) {
                args.putSerializable(EXTRA_URL_PARAM, new HashMap<>(urlParams));
            }
            fragment.setArguments(args);
            return (T) fragment;
        }
    }
}
