/*
 * Adds shortcuts for starting another activity by class with optional extras, either plainly or
 * with a result callback, and for finishing with a result. Each result launch registers a fresh
 * launcher under its own counter-based key, so several can be pending at once.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * 快捷帮助类
 * 1. A -> B
 * 2. A -> B -> callback
 */
abstract class N1HelperActivity : N0Activity() {

    @JvmOverloads
    fun <T : Activity> startActivity(clz: Class<T>, bundle: Bundle? = null) {
        val intent = Intent(this, clz)
        if (bundle != null) intent.putExtras(bundle)
        startActivity(intent)
    }

    @JvmOverloads
    fun <T : Activity> startActivityForResult(
        clz: Class<T>,
        bundle: Bundle? = null,
        activityResultCallback: ActivityResultCallback<ActivityResult>
    ) {

        val intent = Intent(this, clz)
        if (bundle != null) intent.putExtras(bundle)

        // Registered by key, which works after the activity has started; the launcher is
        // dropped once its result arrives.
        lateinit var launcher: ActivityResultLauncher<Intent>
        // lateinit lets the callback refer to the launcher it is registered on. The keys run as
        // "startActivityForResult#0", "#1" and so on, and are unique within this activity
        // instance.
        launcher = activityResultRegistry.register(
            "startActivityForResult#${resultKeys++}",
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Unregistered before the callback runs, so the key is released even if the callback
            // throws.
            launcher.unregister()
            activityResultCallback.onActivityResult(it)
        }
        launcher.launch(intent)
    }

    private var resultKeys = 0

    @JvmOverloads
    fun finishActivity(resultCode: Int = RESULT_OK, bundle: Bundle) {
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(resultCode, intent)
        finish()
    }
}
