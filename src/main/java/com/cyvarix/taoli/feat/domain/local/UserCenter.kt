package com.cyvarix.taoli.feat.domain.local

import com.cyvarix.taoli.feat.domain.di.SerializationModule
import com.cyvarix.taoli.feat.domain.entity.LoginEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity
import com.cyvarix.taoli.fx.common.MmkvDelegates

/**
 * 用户中心：当前账号记在 MMKV [FILE_NAME] 中，每个账号的登录信息与用户信息由各自的
 * [SingleUserConfig] 保存；未登录时为访客 [VISITOR]。
 */
object UserCenter {

    const val FILE_NAME = "user_center"

    const val VISITOR = "#visitor$"

    private var currentId by MmkvDelegates("current_user_id", "", FILE_NAME)

    private var currentName by MmkvDelegates("current_user_name", VISITOR, FILE_NAME)

    private val current: SingleUserConfig
        get() = SingleUserConfig(currentId, currentName)

    /**
     * Setting an entity switches the current account to its user; setting null logs out.
     */
    @JvmStatic
    var loginEntity: LoginEntity?
        get() = current.loginEntity
        set(value) {
            if (value == null) {
                logout()
                return
            }
            currentId = value.userId
            currentName = value.username.ifBlank { value.userId }
            current.loginEntity = value
        }

    @JvmStatic
    var userEntity: UserEntity?
        get() = current.userEntity
        set(value) {
            current.userEntity = value
        }

    /**
     * Kotlin callers use both userId and getUserId(); the getter is renamed on the JVM so that
     * Java's getUserId() is the function below.
     */
    @get:JvmName("userIdValue")
    val userId: String
        get() = currentId

    @JvmStatic
    fun getUserId(): String = userId

    @JvmStatic
    val username: String
        get() = loginEntity?.username.orEmpty()

    @JvmStatic
    fun getUsername(default: String): String = username.ifBlank { default }

    @JvmStatic
    val refreshToken: String?
        get() = loginEntity?.refreshToken

    @JvmStatic
    fun getNickOrUsernameOrNull(): String? {
        val user = userEntity
        return user?.name?.takeIf { it.isNotBlank() }
            ?: user?.username?.takeIf { it.isNotBlank() }
            ?: username.takeIf { it.isNotBlank() }
    }

    /**
     * Flutter hands the login entity over as JSON; null or blank logs out.
     */
    @JvmStatic
    fun setLoginEntityJson(json: String?) {
        loginEntity = SerializationModule.obtain().deserializeClazzNullable(json, LoginEntity::class.java)
    }

    @JvmStatic
    fun isLogin(): Boolean = !loginEntity?.accessToken.isNullOrBlank()

    @JvmStatic
    fun isLogout(): Boolean = !isLogin()

    /**
     * Drops the account's tokens and returns to the visitor; the account's user entity stays in
     * its own file.
     */
    @JvmStatic
    fun logout() {
        current.loginEntity = null
        currentId = ""
        currentName = VISITOR
    }
}
