/*
 * Restricts annotated Int values to the five STATUS_UI codes, checked at source level only.
 */
package com.cyvarix.taoli.fx.mvi.internal

import androidx.annotation.IntDef

@IntDef(STATUS_UI_CONTENT, STATUS_UI_LOADING, STATUS_UI_ERROR, STATUS_UI_EMPTY, STATUS_UI_NO_NETWORK)
@Retention(AnnotationRetention.SOURCE)
annotation class StatusUi
