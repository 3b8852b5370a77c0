/*
 * Mutable flags tracking a list's refresh, load-more and no-more-data status.
 */
package com.cyvarix.taoliapp.study

data class PullToRefreshState (
    var isRefresh: Boolean = false,
    var isLoadMore: Boolean = false,
    var isNoMore: Boolean = false
)
