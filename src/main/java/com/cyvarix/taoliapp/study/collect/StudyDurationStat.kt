/*
 * Sends one fixed analytics event name per method through StatManager: a skip event and three
 * duration events. time10, time30 and time60 differ only in the name sent.
 */
package com.cyvarix.taoliapp.study.collect

import com.cyvarix.taoli.fx.stat.StatManager

object StudyDurationStat {
    @JvmStatic
    fun skip() {
        StatManager.statEvent("Um_event_timeskip")
    }

    @JvmStatic
    fun time10() {
        StatManager.statEvent("Um_event_time10")
    }

    @JvmStatic
    fun time30() {
        StatManager.statEvent("Um_event_time30")
    }

    @JvmStatic
    fun time60() {
        StatManager.statEvent("Um_event_time60")
    }
}
