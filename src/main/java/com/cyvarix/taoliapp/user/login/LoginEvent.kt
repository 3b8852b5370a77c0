/*
 * User actions sent into the login logic: protocol consent, phone or email mode, account and code
 * input, code and login requests, and area code selection.
 */
package com.cyvarix.taoliapp.user.login

sealed class LoginEvent {
    class AgreeProtocol(val agree: Boolean) : LoginEvent()
    class SwitchLoginMode(val isPhone: Boolean) : LoginEvent()
    class AccountInputted(val text: String) : LoginEvent()
    object FetchVcode : LoginEvent()
    class VcodeInputted(val text: String) : LoginEvent()
    object LoginClicked : LoginEvent()
    object SelectAreaCode : LoginEvent()
    object NavToUserAgreement : LoginEvent()
    object NavToPrivacyPolicy : LoginEvent()

    object LoginModeHintOutsideClick : LoginEvent()

    /**
     * Carries the picked area code together with its oemNo.
     */
    class SelectiveAreaCode(val areaCode: String, val oemNo: String) : LoginEvent()
}
