/*
 * Sends the target step's skip and send events, with names built from the level that
 * StudyLevelStat last stored.
 */
package com.cyvarix.taoliapp.study.collect

import com.cyvarix.taoli.fx.stat.StatManager

object StudyTargetStat {

    const val LEVEL_EXAM = 0
    const val LEVEL_LITTLE = 1
    const val LEVEL_NEVER = 2

    /**
     * Written by StudyLevelStat. It starts at LEVEL_EXAM and, as object state, lasts as long as
     * the process.
     */
    internal var level: Int = LEVEL_EXAM

    // Event name suffix: the level number, none for LEVEL_EXAM
    private fun getSuffix(): String {
        // For example, LEVEL_NEVER gives Um_event_targetsend2, while LEVEL_EXAM gives plain
        // Um_event_targetsend.
        return if (level > LEVEL_EXAM) {
            "$level"
        } else ""
    }

    @JvmStatic
    fun skip() {
        StatManager.statEvent("Um_event_targetskip${getSuffix()}")
    }

    @JvmStatic
    fun submit() {
        StatManager.statEvent("Um_event_targetsend${getSuffix()}")
    }
}
