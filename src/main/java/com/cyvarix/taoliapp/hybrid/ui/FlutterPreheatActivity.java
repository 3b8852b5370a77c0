/*
 * Opens a transparent FlutterBoost container at the /default route on the shared cached engine,
 * then finishes it as soon as its window is attached. The engine stays alive because it is not
 * destroyed with the activity.
 */
package com.cyvarix.taoliapp.hybrid.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class FlutterPreheatActivity extends FlutterActivity {

    public static void launch(Activity activity) {
        Intent intent = new FlutterBoostActivity
                .CachedEngineIntentBuilder(FlutterPreheatActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .destroyEngineWithActivity(false)
                .url("/default")
                .build(activity);

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the window background after super.onCreate keeps this short-lived screen
        // invisible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        finish();
    }
}
