/*
 * An int annotation that limits back-press modes to the three constants. With source retention,
 * lint checks it, but it is gone at runtime.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@IntDef(
    BACK_PRESS_TYPE_NORMAL,
    BACK_PRESS_TYPE_UNABLE,
    BACK_PRESS_TYPE_AGAIN
)
@Retention(AnnotationRetention.SOURCE)
annotation class BackPressType
