/*
 * Adapts an Observable's events to a TaoliCallback: each non-null item is delivered as a success
 * with TaoliCode.SUCCESS, a null item becomes an UNKNOWN_DATA_NULL error, and a stream error is
 * logged and converted by TaoliExceptionFactory into a TaoliException for the callback.
 * Subscription and completion are ignored, so a stream that completes without emitting never
 * reaches the callback.
 */
package com.cyvarix.taoli.feat.domain.remote.rx;

import com.orhanobut.logger.Logger;
import com.cyvarix.taoli.feat.domain.remote.TaoliExceptionFactory;
import com.cyvarix.taoli.fx.protocol.TaoliCallback;
import com.cyvarix.taoli.fx.protocol.TaoliCallbackHelpers;
import com.cyvarix.taoli.fx.protocol.TaoliException;
import com.cyvarix.taoli.fx.protocol.TaoliCode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description:
 * RxJava 基础 Observer
 */
public class RxObserver<T> implements Observer<T> {
    private final TaoliCallback<T> callback;
    
    public static <T> RxObserver<T> bind(TaoliCallback<T> callback) {
        return new RxObserver<>(callback);
    }
    
    private RxObserver(TaoliCallback<T> callback) {
        this.callback = callback;
    }
    
    @Override
    public void onSubscribe(Disposable d) {
    
    }
    
    @Override
    public void onNext(T t) {
        // A null callback turns this observer into a sink that drops items; errors are still
        // logged in onError.
        if (callback == null) {
            return;
        }
        if (t != null) {
            TaoliCallbackHelpers.callSuccess(callback, TaoliCode.SUCCESS, t);
        } else {
            TaoliCallbackHelpers.callError(callback, TaoliCode.UNKNOWN_DATA_NULL);
        }
    }
    
    @Override
    public void onError(Throwable e) {
        Logger.e("RxObserver.onError: callback=" + callback + ",  error message: " + e.getMessage());
        if (callback != null) {
            TaoliException taoliException = TaoliExceptionFactory.generate(e);
            TaoliCallbackHelpers.callError(callback, taoliException);
        }
    }
    
    @Override
    public void onComplete() {

    }
}
