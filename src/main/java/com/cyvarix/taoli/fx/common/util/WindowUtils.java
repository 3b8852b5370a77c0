/*
 * Requests a fixed landscape or portrait orientation for an activity and reads that request back.
 */
package com.cyvarix.taoli.fx.common.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class WindowUtils {
    public static void setActivityOrientation(Activity activity, boolean landscape) {
        // A null activity leaves everything unchanged.
        if (activity == null) {
            return;
        }
        if (landscape) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            // false always selects portrait; there is no sensor or unspecified option here.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Returns true after setActivityOrientation(activity, true).
     */
    public static boolean isScreenInLandscape(Activity activity) {
        // Reads the requested orientation, not the current one. Only SCREEN_ORIENTATION_LANDSCAPE returns
        // true.
        return activity != null && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }
}
