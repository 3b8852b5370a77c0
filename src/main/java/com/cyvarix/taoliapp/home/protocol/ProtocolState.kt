package com.cyvarix.taoliapp.home.protocol

/**
 * agree stays null until the user chooses; it must stay the first parameter (copy(event.agree)).
 */
data class ProtocolState(
    val agree: Boolean? = null
)
