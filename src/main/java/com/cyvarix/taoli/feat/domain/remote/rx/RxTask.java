/*
 * Timer helpers built on RxJava: a repeating countdown that feeds a CountDownCallback, a wait
 * until an absolute wall-clock time, and a plain millisecond delay. Every chain goes through
 * RxSchedulers.apply(); await and delay bind their subscription through the given RxConverter and
 * return nothing.
 */
package com.cyvarix.taoli.feat.domain.remote.rx;

import com.rxjava.rxlife.RxConverter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * @description:
 * RxJava基础操作
 */
public class RxTask {
    
    /**
     * The interval emits at once and then every periodInSeconds and never ends by itself, so the
     * caller must dispose the returned Disposable; for timeInSeconds 3 and period 1 the callback
     * gets 3, 2, 1, 0 over about three seconds, with complete() on the 0 tick, and later ticks
     * keep reporting negative values and calling complete() again.
     */
    public static Disposable startCountDown(CountDownCallback callback, long timeInSeconds, long periodInSeconds) {
        return Observable.interval(0, periodInSeconds, TimeUnit.SECONDS)
                .compose(RxSchedulers.apply())
                .subscribe(new CountConsumer(timeInSeconds, callback));
    }
    
    public static Disposable startCountDown(RxConverter<Long> rxConverter, CountDownCallback callback, long timeInSeconds, long periodInSeconds) {
        return Observable.interval(0, periodInSeconds, TimeUnit.SECONDS)
                .compose(RxSchedulers.apply())
                .as(rxConverter)
                .subscribe(new CountConsumer(timeInSeconds, callback));
    }
    
    /**
     * 等待至时间戳
     *
     * @param rx        {@link RxConverter}
     * @param timestamp 绝对时间戳
     * @param offset    补偿时间戳
     * @param consumer  订阅回调
     */
    public static void await(RxConverter<Long> rx, long timestamp, long offset, final Consumer<Long> consumer) {
        if (consumer == null) {
            return;
        }
        
        // 目标时间戳（绝对时间戳+补偿 = 目标时间戳）
        final long targetTimestamp = timestamp + offset;
        // 当前时间戳（绝对)
        final long currentTimestamp = System.currentTimeMillis();
        
        // The comparison is made once, on the caller's thread; e.g. timestamp 10000, offset 500
        // and now 9000 wait 1500 ms, while a target already passed calls consumer with 0L straight
        // from the filter and ends the stream, so that call does not go through the converter.
        // Equal times take the timer path with zero delay.
        Observable.just(currentTimestamp > targetTimestamp)
                
                .subscribeOn(AndroidSchedulers.mainThread())
                
                .filter(targetPassed -> {
                    if (targetPassed) {
                        consumer.accept(0L);
                    }
                    return !targetPassed;
                })
                .observeOn(Schedulers.io())
                
                .flatMap(targetPassed -> Observable.timer(targetTimestamp - currentTimestamp, TimeUnit.MILLISECONDS))
                
                .compose(RxSchedulers.apply())
                .as(rx)
                .subscribe(consumer);
    }
    
    /**
     * 延迟执行
     *
     * @param rx       {@link RxConverter}
     * @param delay    延迟时间（毫秒）
     * @param consumer 订阅回调
     */
    public static void delay(RxConverter<Long> rx, long delay, final Consumer<Long> consumer) {
        if (consumer == null) {
            return;
        }
        
        // Observable.timer emits a single 0L after the delay, which is the value consumer
        // receives.
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.apply())
                .as(rx)
                .subscribe(consumer);
    }
    
    public interface CountDownCallback {
        void countTime(long time);
        void complete();
    }
    
    private static class CountConsumer implements Consumer<Long>{
        private long start;
        private final CountDownCallback callback;
    
        private CountConsumer(long start, CountDownCallback callback) {
            this.start = start;
            this.callback = callback;
        }
    
        @Override
        public void accept(Long tick) {
            if (callback != null){
                callback.countTime(start);
                if (start <= 0){
                    callback.complete();
                }
                start--;
            }
        }
    }
}
