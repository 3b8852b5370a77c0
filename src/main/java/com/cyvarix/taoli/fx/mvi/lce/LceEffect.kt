/*
 * Models one-off effects; Toast, carrying a message, is its only subtype, and toString labels it
 * for logs.
 */
package com.cyvarix.taoli.fx.mvi.lce

sealed class LceEffect {
    class Toast(val message: String) : LceEffect()
    override fun toString(): String {
        return when (this) {
            is Toast -> "LceEffect[Toast->$message]"
        }
    }
}
