// Stand-in for Flipper (com.facebook.flipper; a desktop debugging host over native code, not rebuilt):
// Flipper is for debuggable builds only.
package com.facebook.flipper.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class FlipperUtils {

    public static boolean shouldEnableFlipper(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
