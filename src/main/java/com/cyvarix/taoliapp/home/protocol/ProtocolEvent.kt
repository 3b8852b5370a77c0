/*
 * User actions on the protocol screen: the agree choice and two link taps.
 */
package com.cyvarix.taoliapp.home.protocol

sealed class ProtocolEvent {
    class AgreePrivacyProtocol(val agree: Boolean) : ProtocolEvent()
    object UserAgreementClicked : ProtocolEvent()
    object PrivacyProtocolClicked : ProtocolEvent()
}
