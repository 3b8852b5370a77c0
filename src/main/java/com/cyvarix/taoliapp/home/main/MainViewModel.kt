/*
 * Keeps the main screen's tab state. Tab switch and visibility events replace one field of a
 * copied MainState, while an update event emits a one-off version check effect and leaves state
 * alone.
 */
package com.cyvarix.taoliapp.home.main

import com.cyvarix.taoli.fx.mvi.MviViewModel

class MainViewModel : MviViewModel<MainState, MainEffect, MainEvent>() {


    /**
     * Seeds the defaults, tab 0 and visible, before any event copies the state.
     */
    init {
        setState(MainState())
    }

    override fun process(event: MainEvent) {
        super.process(event)

        if (event is MainEvent.SwitchTabIndex) {
            setState(getState().copy(tabIndex = event.index))
        } else if (event is MainEvent.UpdateTabVisible) {
            setState(getState().copy(tabVisible = event.visible))
        } else if (event == MainEvent.UpdateApk) {
            setEffect(MainEffect.CheckApkVersion)
        }
    }
}
