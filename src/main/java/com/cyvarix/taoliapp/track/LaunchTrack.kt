/*
 * Records app startup timestamps in one process-wide object and logs a duration each time certain
 * ones are assigned. The caller stores raw times and the setters work out the differences. The
 * application attach time should be set before the home and main-fragment times, since each of
 * those durations is measured from it.
 */
package com.cyvarix.taoliapp.track

import com.cyvarix.taoli.fx.common.util.logd

object LaunchTrack {

    private const val TAG = "LaunchTrack"

    /**
     * The form the setters below log with: the message first, under [tag], with the current time
     * in front when [showTimestamp] is set.
     */
    private fun logd(msg: String, tag: String, showTimestamp: Boolean) {
        (if (showTimestamp) "${System.currentTimeMillis()} $msg" else msg).logd(tag)
    }

    /**
     * 应用创建耗时
     */
    var applicationCreateStartTime: Long = 0

    /**
     * Assigning this logs its distance from applicationCreateStartTime together with the raw
     * attach time. For example, a start of 100 and an end of 350 log
     * ApplicationCreateDuration=250.
     */
    var applicationCreateEndTime: Long = 0
        set(endTime) {
            logd(
                "ApplicationCreateDuration=${endTime - this.applicationCreateStartTime}" +
                        " & ApplicationAttachTime=$applicationAttachTime",
                tag = TAG, showTimestamp = false
            )
            field = endTime
        }

    /**
     * 应用附加 Context 的时间
     */
    var applicationAttachTime: Long = 0


    /**
     * 首页创建耗时
     */
    var homeActivityCreateTime: Long = 0
        set(value) {
            // Measured from applicationAttachTime, not from the create start. An attach time of
            // 1000 and a value of 1800 log HomeActivityCreateDuration=800, and while the attach
            // time is still 0 the raw value is logged.
            logd(
                "HomeActivityCreateDuration=${value - applicationAttachTime}",
                tag = TAG, showTimestamp = false
            )
            field = value
        }

    /**
     * 首页可交互耗时
     */
    var homeActivityVisitTime: Long = 0
        set(value) {
            logd(
                "HomeActivityVisitDuration=${value - applicationAttachTime}",
                tag = TAG, showTimestamp = false
            )
            field = value
        }

    /**
     * 首页 MainFragment 创建耗时
     */
    var mainFragmentCreateTime: Long = 0
        set(value) {
            logd(
                "MainFragmentCreateDuration=${value - applicationAttachTime}",
                tag = TAG, showTimestamp = false
            )
            field = value
        }

    /**
     * 首页面可交互耗时
     */
    var mainFragmentVisitTime: Long = 0
        set(value) {
            logd(
                "MainFragmentVisitDuration=${value - applicationAttachTime}",
                tag = TAG, showTimestamp = false
            )
            field = value
        }

}
