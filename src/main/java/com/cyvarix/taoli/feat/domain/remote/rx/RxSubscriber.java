/*
 * Flowable counterpart of RxObserver: it turns each emitted item, null item or error into the
 * matching TaoliCallback success or error, converting errors through TaoliExceptionFactory after
 * logging them, and ignores completion.
 */
package com.cyvarix.taoli.feat.domain.remote.rx;

import com.orhanobut.logger.Logger;
import com.cyvarix.taoli.feat.domain.remote.TaoliExceptionFactory;
import com.cyvarix.taoli.fx.protocol.TaoliCallback;
import com.cyvarix.taoli.fx.protocol.TaoliCallbackHelpers;
import com.cyvarix.taoli.fx.protocol.TaoliException;
import com.cyvarix.taoli.fx.protocol.TaoliCode;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * @description:
 * RxJava 数据背压处理 Subscriber
 */
public class RxSubscriber<T> implements FlowableSubscriber<T> {
    private final TaoliCallback<T> callback;
    
    public static <T> RxSubscriber<T> bind(TaoliCallback<T> callback) {
        return new RxSubscriber<>(callback);
    }
    
    private RxSubscriber(TaoliCallback<T> callback) {
        this.callback = callback;
    }
    
    @Override
    public void onSubscribe(Subscription subscription) {
        // Requests unbounded demand at once, so this subscriber never throttles the upstream; the
        // Subscription is not kept, so nothing here can cancel the stream later.
        subscription.request(Long.MAX_VALUE);
    }
    
    @Override
    public void onNext(T t) {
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
    public void onError(Throwable t) {
        // Logging comes before the null check, so errors are recorded even when no callback was
        // bound.
        Logger.e("RxSubscriber.onError: callback=" + callback + ",  error message: " + t.getMessage());
        if (callback != null) {
            TaoliException taoliException = TaoliExceptionFactory.generate(t);
            TaoliCallbackHelpers.callError(callback, taoliException);
        }
    }
    
    @Override
    public void onComplete() {

    }
}
