/*
 * Sends level-step events through StatManager. never, little and exam also store the matching
 * level in StudyTargetStat, so later target events carry that level's suffix. skip and test leave
 * the stored level unchanged.
 */
package com.cyvarix.taoliapp.study.collect

import com.cyvarix.taoli.fx.stat.StatManager

object StudyLevelStat {

    @JvmStatic
    fun skip() {
        StatManager.statEvent("Um_event_skip1")
    }

    @JvmStatic
    fun test() {
        StatManager.statEvent("Um_event_test")
    }

    @JvmStatic
    fun never() {
        StatManager.statEvent("Um_event_never")
        StudyTargetStat.level = StudyTargetStat.LEVEL_NEVER
    }

    @JvmStatic
    fun little() {
        StatManager.statEvent("Um_event_little")
        StudyTargetStat.level = StudyTargetStat.LEVEL_LITTLE
    }

    @JvmStatic
    fun exam() {
        StatManager.statEvent("Um_event_exam")
        StudyTargetStat.level = StudyTargetStat.LEVEL_EXAM
    }
}
