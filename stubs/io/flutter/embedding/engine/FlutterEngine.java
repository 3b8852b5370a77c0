// Stand-in for the Flutter engine (io.flutter, not served and a native engine; no Dart code runs
// here): it holds the DartExecutor that carries channel messages between native code and the
// Dart side that the start or a test plays.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
