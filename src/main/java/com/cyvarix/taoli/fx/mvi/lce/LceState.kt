/*
 * Holds the screen's LCE state: whether content loaded once, the current fetch phase, and data
 * accumulated across pages.
 */
package com.cyvarix.taoli.fx.mvi.lce

data class LceState<out T>(
    val initialized: Boolean = false,
    val initLoadingMessage: String = "",
    val fetchState: LceFetchState<T?>,
    val data: T? = null
) {

    // initLoadingMessage takes no part in equality, hashing or printing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LceState<*>

        if (initialized != other.initialized) return false
        // Loading, Content and Error use identity equality, so states holding freshly built fetch
        // states never compare equal.
        if (fetchState != other.fetchState) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = initialized.hashCode()
        result = 31 * result + fetchState.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LceState(initialized=$initialized, fetchState=$fetchState, data=$data)"
    }
}

/**
 * Builds a Loading state; only Load events carry their message, while PullToRefresh and LoadMore
 * get an empty one.
 */
fun LceLoadingFetchState(lceEvent: LceEvent) = LceFetchState.Loading(lceEvent, if (lceEvent is LceEvent.Load) lceEvent.message else "")
