/*
 * Composes an array of RxAction hooks into one ObservableTransformer, so a stream run through
 * compose() notifies every hook, in array order, when it is subscribed, when it errors and when it
 * terminates or is disposed. On error the onError hooks run before the doFinally hooks, because
 * doFinally fires only after the error has passed through the downstream doOnError stage.
 */
package com.cyvarix.taoli.feat.domain.remote.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * @description:
 * RxJava生命周期融合
 */
public class RxActionCombiner<T> implements ObservableTransformer<T, T> {
    /**
     * Null when combine is called with an explicit null array; each hook loop checks for that.
     */
    private final RxAction[] actions;
    
    public static <T> RxActionCombiner<T> combine(RxAction... actions) {
        return new RxActionCombiner<>(actions);
    }
    
    private RxActionCombiner(RxAction... actions) {
        this.actions = actions;
    }
    
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .doOnSubscribe(disposable -> {
                    if (actions != null)
                        for (RxAction action : actions)
                            action.doOnSubscribe(disposable);
                })
                .doFinally(() -> {
                    if (actions != null)
                        for (RxAction action : actions)
                            action.doFinally();
                })
                .doOnError(throwable -> {
                    if (actions != null)
                        for (RxAction action : actions)
                            action.onError(throwable);
                });
    }
}
