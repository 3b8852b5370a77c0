/*
 * Stores the signed-in user's token data, mapping snake_case JSON keys onto properties, and joins
 * type and token into one string. Equality and hashing use only accessToken, userId and username,
 * so logins that differ only in refreshToken or expiresIn compare equal.
 */
package com.cyvarix.taoli.feat.domain.entity

import com.google.gson.annotations.SerializedName
import com.cyvarix.taoli.fx.common.IProguard
import java.util.Objects

/**
 * @Desc 登录用户的必要信息。
 */
data class LoginEntity(
        @SerializedName("mid")
        var userId: String = "",
        var username: String = "",
        @SerializedName("token_type")
        var tokenType: String = "",
        @SerializedName("access_token")
        var accessToken: String = "",
        @SerializedName("refresh_token")
        var refreshToken: String = "",
        @SerializedName("expires_in")
        var expiresIn: Int = 0,
        var scope: String = "",
        var authenticationIdentity: String = "",
        var jti: String = ""
) : IProguard {

    /**
     * Joins the two with one space, e.g. tokenType "bearer" and accessToken "abc" give "bearer
     * abc"; an empty tokenType leaves a leading space.
     */
    fun getWholeAccessToken(): String {
        return "$tokenType $accessToken"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact-class check, so null or any other type returns false before the cast below.
        if (null == other || javaClass != other.javaClass) return false
        val that = other as LoginEntity
        return (accessToken == that.accessToken && userId == that.userId && username == that.username)
    }

    /**
     * Hashes the same three fields equals compares, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(accessToken, userId, username)
    }

    override fun toString(): String {
        return "LoginEntity{" +
                "accessToken='" + accessToken + '\'' +
                ", tokenType='" + tokenType + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                ", expiresIn=" + expiresIn +
                ", scope='" + scope + '\'' +
                ", userId='" + userId + '\'' +
                ", authenticationIdentity='" + authenticationIdentity + '\'' +
                ", username='" + username + '\'' +
                ", jti='" + jti + '\'' +
                '}'
    }
}
