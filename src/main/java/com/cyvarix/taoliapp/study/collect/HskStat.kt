/*
 * Sends the HSK step's skip, choose and send actions to StatManager, each under a fixed event
 * name.
 */
package com.cyvarix.taoliapp.study.collect

import com.cyvarix.taoli.fx.stat.StatManager

object HskStat {
    @JvmStatic
    fun skip() {
        StatManager.statEvent("Um_event_HSKskip")
    }

    @JvmStatic
    fun choose() {
        StatManager.statEvent("Um_event_HSKchoose")
    }
    @JvmStatic
    fun submit() {
        StatManager.statEvent("Um_event_HSKsend")
    }
}
