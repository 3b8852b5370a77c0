/*
 * Provides Activity helpers: the content root view group, and a launcher that runs a suspend block
 * in lifecycleScope, restarting it each time the lifecycle reaches the given state.
 */
package com.cyvarix.taoli.fx.common.util

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 根布局
 */
val Activity.androidContentView: ViewGroup
    get() = findViewById(android.R.id.content)

/**
 * 在指定的 [lifecycle] and [lifecycleOwner] 中不断重复在安全的协程中启动 [block] 代码块
 */
fun AppCompatActivity.launchAndRepeat(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit
) {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels block when the lifecycle drops below minActiveState and starts
        // a fresh run when it rises again; it returns only once the lifecycle is destroyed.
        repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
