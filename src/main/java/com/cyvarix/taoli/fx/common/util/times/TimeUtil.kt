package com.cyvarix.taoli.fx.common.util.times

import java.util.Locale

object TimeUtil {

    /**
     * A play position as "mm:ss", or "h:mm:ss" from one hour on; e.g. 83000 gives "01:23".
     */
    @JvmStatic
    fun formatMillisecond(millisecond: Long): String {
        val totalSeconds = millisecond.coerceAtLeast(0) / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
