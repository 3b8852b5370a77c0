/*
 * Adds lifecycle observers from any thread. On the main thread the observer is added at once.
 * Otherwise the add is posted to the UI thread and skipped if the owner, checked on arrival, is a
 * finishing or destroyed Activity or a detached Fragment.
 */
package com.cyvarix.taoli.fx.common.util

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ThreadUtils

/**
 * lifecycle wrapper
 */
object LifecycleWrapper {
    private const val TAG = "LifecycleWrapper"

    /**
     * 保证 [LifecycleOwner.getLifecycle.addObserver] 只在UI线程被调用；从非UI线程调用时，
     * 切换到UI线程后仅在 [LifecycleOwner] 不为 `finishing`/`destroyed` 或 `detached` 时添加.
     */
    fun addObserver(lifecycleOwner: LifecycleOwner, observer: LifecycleObserver) {
        // Lifecycle.addObserver expects the main thread, so a direct call is made only when the
        // current looper is the main looper.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            lifecycleOwner.lifecycle.addObserver(observer)
        } else {
            ThreadUtils.runOnUiThread {
                // The owner's state is read after the hop, since it may have finished or detached
                // while the task waited in the queue.
                val shouldObserve = when (lifecycleOwner) {
                    is Activity -> {
                        if (lifecycleOwner.isFinishing || lifecycleOwner.isDestroyed) {
                            "addObserver: lifecycleOwner is Activity, and finishing or destroyed, ignore observe".logd(TAG)
                            false
                        } else {
                            true
                        }
                    }
                    is Fragment -> {
                        // Only isDetached is checked for a Fragment, and owners of any other type
                        // are always observed.
                        if (lifecycleOwner.isDetached) {
                            "addObserver: lifecycleOwner is Fragment, and detached, ignore observe".logd(TAG)
                            false
                        } else {
                            true
                        }
                    }
                    else -> true
                }

                if (shouldObserve) {
                    lifecycleOwner.lifecycle.addObserver(observer)
                }
            }
        }
    }
}
