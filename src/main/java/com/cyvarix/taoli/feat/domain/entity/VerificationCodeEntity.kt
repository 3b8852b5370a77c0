package com.cyvarix.taoli.feat.domain.entity

import com.cyvarix.taoli.fx.common.IProguard

/**
 * 验证码下发结果：uuid 在登录时回传；code 只在线下环境用于自动填充
 */
data class VerificationCodeEntity(
    var uuid: String = "",
    var code: String = "",
) : IProguard
