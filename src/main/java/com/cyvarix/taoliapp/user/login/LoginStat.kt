/*
 * Turns each login step into a StatManager.statEvent call, picking the phone or email event name
 * from isPhone. The functions only report and hold no state.
 */
package com.cyvarix.taoliapp.user.login

import com.cyvarix.taoli.fx.stat.StatManager

object LoginStat {
    @JvmStatic
    fun loginType(isPhone: Boolean) {
        StatManager.statEvent(if (isPhone) "Um_event_log_phone" else "Um_event_log_email")
    }

    @JvmStatic
    fun inputAccount(isPhone: Boolean) {
        StatManager.statEvent(if (isPhone) "Um_event_log_enter1" else "Um_event_log_enter2")
    }

    @JvmStatic
    fun getCaptcha(isPhone: Boolean) {
        StatManager.statEvent(if (isPhone) "Um_event_log_captcha1" else "Um_event_log_captcha2")
    }

    @JvmStatic
    fun inputCaptcha(isPhone: Boolean) {
        StatManager.statEvent(if (isPhone) "Um_event_log_code1" else "Um_event_log_code2")
    }

    @JvmStatic
    fun agreeProtocol(isPhone: Boolean) {
        StatManager.statEvent(if (isPhone) "Um_event_log_protocol" else "Um_event_log_protocol2")
    }

    @JvmStatic
    fun login(isPhone: Boolean) {
        StatManager.statEvent(if (isPhone) "Um_event_log_login1" else "Um_event_log_login2")
    }

    @JvmStatic
    fun cancelLogin() {
        StatManager.statEvent("Um_event_log_close")
    }
}
