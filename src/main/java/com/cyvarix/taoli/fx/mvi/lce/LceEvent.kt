/*
 * Defines the events that start an LCE fetch: an initial Load with an optional message, a
 * pull-to-refresh and a load-more, with internal checks that classify them.
 */
package com.cyvarix.taoli.fx.mvi.lce

/**
 * Load Content Error Event for UI.
 *
 * User can be influenced by this "view event"
 */
sealed class LceEvent {

    class Load(val message: String = "") : LceEvent()

    object PullToRefresh : LceEvent()

    object LoadMore : LceEvent()

    override fun toString(): String {
        return when (this) {
            is Load -> "LceEvent[Load->message=$message]"
            PullToRefresh -> "LceEvent[PullToRefresh]"
            LoadMore -> "LceEvent[LoadMore]"
        }
    }
}

/**
 * Load and PullToRefresh both count as refresh; only LoadMore does not.
 */
internal fun LceEvent.isRefresh() = this is LceEvent.Load || this is LceEvent.PullToRefresh

internal fun LceEvent.isLoad() = this is LceEvent.Load

internal fun LceEvent.isPullToRefresh() = this is LceEvent.PullToRefresh

internal fun LceEvent.isLoadMore() = this is LceEvent.LoadMore
