/*
 * Keeps one user's login and user entities as JSON strings in persisted delegate properties. Each
 * typed property converts through the shared serializer on every get and set, so no decoded object
 * is cached.
 */
package com.cyvarix.taoli.feat.domain.local

import com.cyvarix.taoli.feat.domain.di.SerializationModule
import com.cyvarix.taoli.feat.domain.entity.LoginEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity
import com.cyvarix.taoli.fx.common.MmkvDelegates

class SingleUserConfig(
    val id: String,
    val name: String
) {

    /**
     * Only name is passed to the delegates; id is not used by either stored property.
     */
    var loginEntityJson by MmkvDelegates("login_entity", "", name)

    var loginEntity: LoginEntity?
        get() {
            return SerializationModule.obtain().deserializeClazzNullable(
                loginEntityJson, LoginEntity::class.java
            )
        }
        set(value) {
            // A null entity, or a null serializer result, is stored as an empty string, the same
            // as the delegate default.
            loginEntityJson =
                SerializationModule.obtain().serializeNullable(value).orEmpty()
        }

    var userEntityJson by MmkvDelegates("user_entity", "", name)

    var userEntity: UserEntity?
        get() {
            return SerializationModule.obtain().deserializeClazzNullable(
                userEntityJson, UserEntity::class.java
            )
        }
        set(value) {
            userEntityJson =
                SerializationModule.obtain().serializeNullable(value).orEmpty()
        }

}
