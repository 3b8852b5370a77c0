package com.cyvarix.taoli.feat.domain.entity

import com.google.gson.annotations.SerializedName
import com.cyvarix.taoli.fx.common.IProguard

/**
 * 用户信息
 */
data class UserEntity(
    @SerializedName("mid")
    var userId: String = "",
    var username: String = "",
    var name: String = "",
    var mobile: String? = null,
    var email: String? = null,
    var avatarUrl: String = "",
    // 是否新用户（尚未设置学习计划）
    var isNewUser: Boolean = false,
) : IProguard

/**
 * 没有用户信息或用户信息里没有 id 时，视为访客
 */
fun UserEntity?.isVisitor(): Boolean = this == null || userId.isBlank()
