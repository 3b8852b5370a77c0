// Stand-in for rxlife (com.github.liujingxing.rxlife, served by no registry here): RxLife.as(owner)
// gives a converter whose subscription is disposed when the owner's lifecycle reaches ON_DESTROY.
package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class RxLife {

    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner.getLifecycle(), Lifecycle.Event.ON_DESTROY);
    }
}
