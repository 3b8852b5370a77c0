/*
 * Debug screen requests: verify a token, or switch the build environment.
 */
package com.cyvarix.taoliapp.router.egg

sealed class EggEvent {
    class VerifyToken(val token: String) : EggEvent()
    class SwitchEnv(val buildType: String) : EggEvent()
}
