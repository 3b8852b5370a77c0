// Stand-in for Flutter's launch settings of a Flutter page activity (io.flutter, not served and a
// native engine): the intent extras a Flutter container reads and its background mode.
package io.flutter.embedding.android;

public final class FlutterActivityLaunchConfigs {

    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";

    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }
}
