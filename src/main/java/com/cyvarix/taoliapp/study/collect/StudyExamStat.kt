/*
 * Sends the exam step's skip and send events through StatManager, each under a fixed name.
 */
package com.cyvarix.taoliapp.study.collect

import com.cyvarix.taoli.fx.stat.StatManager

object StudyExamStat {

    @JvmStatic
    fun skip() {
        StatManager.statEvent("Um_event_examskip")
    }

    @JvmStatic
    fun submit() {
        StatManager.statEvent("Um_event_examsend")
    }
}
