/*
 * Sends the goal step's skip and send events through StatManager, each under a fixed name.
 */
package com.cyvarix.taoliapp.study.collect

import com.cyvarix.taoli.fx.stat.StatManager

object StudyGoalStat {

    @JvmStatic
    fun skip() {
        StatManager.statEvent("Um_event_skip")
    }

    @JvmStatic
    fun submit() {
        StatManager.statEvent("Um_event_send")
    }
}
