/*
 * Models the phase of one fetch: Init before any request, Loading with its starting event and
 * message, Content with one response's data (null when empty) and a refresh flag, or Error.
 */
package com.cyvarix.taoli.fx.mvi.lce

/**
 * This immutable class represents a current fetched content.
 */
sealed class LceFetchState<out R> {

    object Init : LceFetchState<Nothing>()

    class Loading(val lceEvent: LceEvent, val message: String) : LceFetchState<Nothing>()

    class Content<out T>(val disposableData: T?, val refresh: Boolean) : LceFetchState<T>()

    class Error(val e: Throwable) : LceFetchState<Nothing>()

    override fun toString(): String {
        return when (this) {
            Init -> "LceFetchState[Init]"
            is Loading -> "LceFetchState[Loading->lceEvent=$lceEvent]"
            is Error -> "LceFetchState[Error->e=$e]"
            is Content -> "LceFetchState[Content->disposableData=$disposableData, refresh=$refresh]"
        }
    }
}
