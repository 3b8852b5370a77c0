package com.cyvarix.taoliapp.pay

/**
 * waiting shows the loading dialog; a non-blank clientSecret starts the card confirmation.
 */
data class PayState(
    val waiting: Boolean = false,
    val clientSecret: String = "",
)
