/*
 * Reports mine-screen actions to analytics, with each function passing one fixed event name to
 * StatManager.statEvent.
 */
package com.cyvarix.taoliapp.user.mine

import com.cyvarix.taoli.fx.stat.StatManager

/**
 * Holds no state, so its functions can be called in any order and need no setup.
 */
object MineStat {

    fun shareApp() {
        StatManager.statEvent("Um_Event_sharevideo")
    }

    fun uploadVideo() {
        StatManager.statEvent("Um_Event_uploadvideo")
    }

    fun aboutTaoli() {
        StatManager.statEvent("Um_Event_knowtaoli")
    }

    fun likedVideos() {
        StatManager.statEvent("Um_Event_likevideo")
    }

    fun collectedWords() {
        StatManager.statEvent("Um_Event_savewords")
    }

    fun visitedVideos() {
        StatManager.statEvent("Um_Event_historyrecords")
    }

}
