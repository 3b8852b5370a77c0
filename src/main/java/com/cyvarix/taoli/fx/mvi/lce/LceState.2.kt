package com.cyvarix.taoli.fx.mvi.lce

/**
 * Only a Load event carries a message; other events get an empty one.
 */
fun LceLoadingFetchState(lceEvent: LceEvent) = LceFetchState.Loading(lceEvent, if (lceEvent is LceEvent.Load) lceEvent.message else "")
