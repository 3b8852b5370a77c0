/*
 * Base class for Rx callbacks whose three hooks default to no-ops, so subclasses override only
 * what they need.
 */
package com.cyvarix.taoli.feat.domain.remote.rx

import io.reactivex.disposables.Disposable

abstract class RxAction {

    open fun onError(throwable: Throwable) {}
    open fun doOnSubscribe(disposable: Disposable) {}
    open fun doFinally() {}

}
