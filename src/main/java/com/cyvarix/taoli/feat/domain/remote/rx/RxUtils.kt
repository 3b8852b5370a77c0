/*
 * Extension that subscribes an Observable through RxObserver.bind, passing along an optional
 * callback that defaults to null.
 */
package com.cyvarix.taoli.feat.domain.remote.rx

import com.cyvarix.taoli.fx.protocol.TaoliCallback
import io.reactivex.Observable

fun <T : Any> Observable<T>.justSubscribe(callback: TaoliCallback<T>? = null) {
    subscribe(RxObserver.bind(callback))
}
