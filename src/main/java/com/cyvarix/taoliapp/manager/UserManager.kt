/*
 * Stores login state in UserCenter and pushes it out. Each stored login or user entity is sent to
 * Flutter, and a user entity also binds push to its id and posts "user_info_changed". Logout
 * unbinds push for the old id, posts "user_logout" and tells Flutter the token is invalid;
 * notifyIgnoreState replays whichever side matches the current state.
 */
package com.cyvarix.taoliapp.manager

import com.cyvarix.taoli.feat.domain.entity.LoginEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.push.PushManager
import com.cyvarix.taoliapp.hybrid.HybridBridge
import org.simple.eventbus.EventBus

object UserManager {
    @JvmStatic
    @JvmOverloads
    fun login(loginEntity: LoginEntity? = null, userEntity: UserEntity? = null) {
        // Either argument may be null; each non-null one is stored before it is sent, login entity
        // first, and two nulls do nothing.
        loginEntity?.let {
            UserCenter.loginEntity = it
            notifyLoginEntity(it)
        }
        userEntity?.let {
            UserCenter.userEntity = it
            notifyUserEntity(it)
        }
    }

    @JvmStatic
    fun login(userEntity: UserEntity) {
        login(null, userEntity)
    }

    @JvmStatic
    fun notifyIfLogin() {
        UserCenter.loginEntity?.let {
            notifyLoginEntity(it)
        }
        UserCenter.userEntity?.let {
            notifyUserEntity(it)
        }
    }

    private fun notifyLoginEntity(entity: LoginEntity) {
        HybridBridge.userHandler.notifyLoginEntityToFlutter(entity)
    }

    private fun notifyUserEntity(entity: UserEntity) {
        HybridBridge.userHandler.notifyUserEntityToFlutter(entity)
        PushManager.bindUser(entity.userId)
        EventBus.getDefault().post("", "user_info_changed")
    }

    @JvmStatic
    fun logout() {
        // Captured before UserCenter.logout runs so the unbind uses the id that was logged in.
        val oldUserId = UserCenter.userId
        UserCenter.logout()
        notifyIfLogout(oldUserId)
    }

    fun notifyIfLogout(oldUserId: String? = null) {
        if (!oldUserId.isNullOrBlank()) {
            PushManager.unbindUser(oldUserId)
        }
        EventBus.getDefault().post("", "user_logout")
        HybridBridge.userHandler.notifyInvalidTokenToFlutter()
    }

    @JvmStatic
    fun notifyIgnoreState() {
        if (UserCenter.isLogin()) {
            notifyIfLogin()
        } else {
            notifyIfLogout()
        }
    }
}
