// Stand-in for rxlife's ObservableLife (com.github.liujingxing.rxlife, served by no registry here):
// subscribes to the upstream and disposes the subscription when the lifecycle event comes (or at
// once if the lifecycle is already destroyed); it stops watching the lifecycle when the stream ends.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Subscribe offers only the onNext consumer form, unlike rxlife's ObservableLife, which also has
 * overloads taking onError and onComplete consumers or a whole Observer. Here, any upstream error,
 * or any exception thrown by onNext, goes to RxJavaPlugins as an OnErrorNotImplementedException.
 */
public final class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Lifecycle lifecycle;
    private final Lifecycle.Event disposeOn;

    ObservableLife(Observable<T> upstream, Lifecycle lifecycle, Lifecycle.Event disposeOn) {
        this.upstream = upstream;
        this.lifecycle = lifecycle;
        this.disposeOn = disposeOn;
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        LifeObserver<T> observer = new LifeObserver<>(onNext, lifecycle, disposeOn);
        upstream.subscribe(observer);
        return observer;
    }

    private static final class LifeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LifecycleEventObserver {

        private final Consumer<? super T> onNext;
        private final Lifecycle lifecycle;
        private final Lifecycle.Event disposeOn;

        LifeObserver(Consumer<? super T> onNext, Lifecycle lifecycle, Lifecycle.Event disposeOn) {
            this.onNext = onNext;
            this.lifecycle = lifecycle;
            this.disposeOn = disposeOn;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                onMain(() -> {
                    if (isDisposed()) {
                        return;
                    }
                    if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                        dispose();
                    } else {
                        lifecycle.addObserver(this);
                    }
                });
            }
        }

        @Override
        public void onNext(T t) {
            if (isDisposed()) {
                return;
            }
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (isDisposed()) {
                RxJavaPlugins.onError(e);
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            stopWatching();
            RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
        }

        @Override
        public void onComplete() {
            if (isDisposed()) {
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            stopWatching();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            stopWatching();
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == disposeOn) {
                dispose();
            }
        }

        private void stopWatching() {
            onMain(() -> lifecycle.removeObserver(this));
        }

        private static void onMain(Runnable action) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action.run();
            } else {
                new Handler(Looper.getMainLooper()).post(action);
            }
        }
    }
}
