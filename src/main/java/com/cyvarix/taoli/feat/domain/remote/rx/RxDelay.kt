/*
 * Reusable transformer that holds back each emission by the given number of milliseconds; for
 * example, apply(500) delays every item by half a second.
 */
package com.cyvarix.taoli.feat.domain.remote.rx

import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit

object RxDelay {

    @JvmStatic
    fun <T> apply(delay: Long): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.delay(delay, TimeUnit.MILLISECONDS)
        }
    }

}
