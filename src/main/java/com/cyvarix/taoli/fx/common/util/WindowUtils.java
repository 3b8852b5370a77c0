package com.cyvarix.taoli.fx.common.util;

import android.app.Activity;

public class WindowUtils {
    public static void setActivityOrientation(Activity activity, boolean z) {
        if (activity == null) {
            return;
        }
        if (z) {
            // 0 is landscape and 1 is portrait.
            activity.setRequestedOrientation(0);
        } else {
            activity.setRequestedOrientation(1);
        }
    }

    public static boolean isScreenInLandscape(Activity activity) {
        // Reads the requested orientation, not the current one. Only fixed landscape (0) returns
        // true.
        return activity != null && activity.getRequestedOrientation() == 0;
    }
}
