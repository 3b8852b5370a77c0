/*
 * Runs a suspend block tied to the Fragment's view lifecycle, restarting it whenever that
 * lifecycle reaches minActiveState and cancelling it when it falls below.
 */
package com.cyvarix.taoli.fx.common.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 在正确的 [lifecycle], 使用 [lifecycleOwner] (即 [Fragment.viewLifecycleOwner].) 作用域内
 * 使用安全的协程(coroutine)不断执行[block] 中的代码
 */
fun Fragment.launchAndRepeatWithViewLifecycle(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
) {
    // Using viewLifecycleOwner rather than the fragment ends the work when the view is torn down.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(minActiveState) {
            block()
        }
    }
}
