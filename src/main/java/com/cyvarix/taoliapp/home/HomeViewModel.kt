/*
 * Keeps the home screen's state and reacts to its events. Construction sets a default HomeState
 * and emits PreLaunchFlutter once. Each event builds a copy of the current state that replaces it.
 * Navigating to "/app/main" also posts device info and, for a logged-in user, requests the user
 * entity and study goal through the member repo.
 */
package com.cyvarix.taoliapp.home

import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.mvi.MviViewModel

class HomeViewModel : MviViewModel<HomeState, HomeEffect, HomeEvent>() {

    init {
        setState(HomeState())
        setEffect(HomeEffect.PreLaunchFlutter)
    }

    override fun process(event: HomeEvent) {
        super.process(event)
        val newState = when (event) {
            is HomeEvent.NavToContent -> {
                // Entering the main page reports the device and refreshes the logged-in user
                if (event.content == "/app/main") {
                    postDeviceInfo()
                    updateUser()
                }
                // The copy keeps backPressType, so only the content and tab index change.
                getState().copy(
                        content = event.content,
                        mainTabIndex = event.mainTabIndex
                )
            }
            is HomeEvent.UpdateBackPressType -> getState().copy(
                    backPressType = event.type
            )
        }
        // The new state is set once, after whichever branch ran.
        setState(newState)
    }

    private fun postDeviceInfo() {
        RepoModule.provideMemberRepo().postDeviceInfo().justSubscribe()
    }

    private fun updateUser() {
        // A guest skips both requests.
        if (UserCenter.isLogin()) {
            RepoModule.provideMemberRepo().userEntity.justSubscribe()
            RepoModule.provideMemberRepo().studyGoal.justSubscribe()
        }
    }
}
