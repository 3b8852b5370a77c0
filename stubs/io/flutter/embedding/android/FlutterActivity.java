// Stand-in for Flutter's FlutterActivity (io.flutter, not served and a native engine; nothing is
// rendered): a real activity that shows an empty view, with a see-through window when it was
// started in the transparent background mode.
package io.flutter.embedding.android;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;

public class FlutterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mode = getIntent().getStringExtra(FlutterActivityLaunchConfigs.EXTRA_BACKGROUND_MODE);
        if (FlutterActivityLaunchConfigs.BackgroundMode.transparent.name().equals(mode)) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(new FrameLayout(this));
    }
}
