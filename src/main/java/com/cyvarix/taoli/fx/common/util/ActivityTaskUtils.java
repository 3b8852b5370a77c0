/*
 * Brings this app's running task to the front through ActivityManager, or sends an activity's task
 * to the back.
 */
package com.cyvarix.taoli.fx.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public class ActivityTaskUtils {
    public void moveTaskToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans at most 100 running tasks and moves every one whose top activity is in this
        // package, not only the first match.
        for (ActivityManager.RunningTaskInfo runningTaskInfo : activityManager.getRunningTasks(100)) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
            }
        }
    }

    public void moveTaskToBack(Activity activity) {
        if (activity != null) {
            // true moves the task even when this activity is not the task's root.
            activity.moveTaskToBack(true);
        }
    }
}
