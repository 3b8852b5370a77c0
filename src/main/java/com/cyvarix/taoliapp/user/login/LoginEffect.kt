/*
 * One-shot outcomes the login logic sends to the screen: where to navigate, whether login
 * succeeded for a new user, loading and toast text.
 */
package com.cyvarix.taoliapp.user.login

sealed class LoginEffect {
    class NavToAreaCodeSelect(val oemNo: String) : LoginEffect()
    class LoginSucceed(val isNewUser: Boolean) : LoginEffect()
    class NavToUserAgreement(val url: String) : LoginEffect()
    class NavToPrivacyPolicy(val url: String) : LoginEffect()
    class Loading(val show: Boolean) : LoginEffect()
    class Toast(val message: String) : LoginEffect()
}
