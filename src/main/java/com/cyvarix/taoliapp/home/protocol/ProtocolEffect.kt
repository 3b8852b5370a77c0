/*
 * Lists the one-off actions the protocol view model can ask its screen to carry out.
 */
package com.cyvarix.taoliapp.home.protocol

sealed class ProtocolEffect {
    class NavToUserAgreement(val url: String) : ProtocolEffect()
    class NavToPrivacyProtocol(val url: String) : ProtocolEffect()
    class FetchConfigError(val code: Int, val message: String) : ProtocolEffect()
}
