// Stand-in for rxlife's RxConverter (com.github.liujingxing.rxlife, served by no registry here):
// turns an Observable, through Observable.as(...), into an ObservableLife bound to a lifecycle.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public final class RxConverter<T> implements ObservableConverter<T, ObservableLife<T>> {

    private final Lifecycle lifecycle;
    private final Lifecycle.Event disposeOn;

    RxConverter(Lifecycle lifecycle, Lifecycle.Event disposeOn) {
        this.lifecycle = lifecycle;
        this.disposeOn = disposeOn;
    }

    @Override
    public ObservableLife<T> apply(Observable<T> upstream) {
        return new ObservableLife<>(upstream, lifecycle, disposeOn);
    }
}
