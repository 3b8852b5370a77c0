/*
 * Debounces clicks through one static timestamp shared by every caller in the process.
 */
package com.cyvarix.taoli.fx.common.util;

public class ClickUtils {
    private static final long CLICK_INTERVAL = 600;
    private static long lastClickTime;

    public static boolean isClickTooFast() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - lastClickTime;
        // Clicks at 1000 and 1500 ms give elapsed 500, so the second is rejected; rejected clicks
        // do not move lastClickTime, and a negative elapsed counts as accepted.
        if (0 <= elapsed && elapsed <= CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }
}
