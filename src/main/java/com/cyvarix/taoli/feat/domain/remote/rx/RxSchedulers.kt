/*
 * Reusable transformer that subscribes upstream on the IO pool and delivers every emission and
 * terminal event on the Android main thread.
 */
package com.cyvarix.taoli.feat.domain.remote.rx

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxSchedulers {

    @JvmStatic
    fun <T> apply(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }

}
