/*
 * Immutable snapshot of the login screen, changed by making copies. Alongside the shared account
 * and vcode, phone and email each keep their own account or email, code, uuid, fetch count and
 * fetch start time.
 */
package com.cyvarix.taoliapp.user.login

data class LoginState(
    val agree: Boolean = false,
    val isPhone: Boolean = true, // 切换 手机号登录 和 邮箱登陆
    val phoneAreaCode: String = "+86", // 区号
    val account: String = "", // 账号
    val vcode: String = "", // 验证码
    val vcodeCountDown: Int = Int.MAX_VALUE,
    val phoneFetchVcodeNum: Int = 0,
    val emailFetchVcodeNum: Int = 0,
    val phoneOemNo: String = "CN",
    val phoneUuid: String = "",
    val emailUuid: String = "",
    val phoneAccount: String = "",
    val phoneVcode: String = "",
    val phoneFetchVcodeStartTime: Long = Long.MAX_VALUE,

    val email: String = "",
    val emailVcode: String = "",
    val emailFetchVcodeStartTime: Long = Long.MAX_VALUE
)
{
    /**
     * The name the screen reads the countdown under.
     */
    val countDown: Int
        get() = vcodeCountDown
}
