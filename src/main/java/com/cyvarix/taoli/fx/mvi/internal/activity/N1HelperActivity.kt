package com.cyvarix.taoli.fx.mvi.internal.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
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

    /**
     * From Java, bundle may be omitted while the callback stays last.
     */
    @JvmOverloads
    fun <T : Activity> startActivityForResult(
        clz: Class<T>,
        bundle: Bundle? = null,
        activityResultCallback: ActivityResultCallback<ActivityResult>
    ) {

        val intent = Intent(this, clz)
        if (bundle != null) intent.putExtras(bundle)

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            activityResultCallback
        )
            .launch(intent)
    }

    @JvmOverloads
    fun finishActivity(resultCode: Int = RESULT_OK, bundle: Bundle) {
        val intent = Intent()
        intent.putExtras(bundle)
        setResult(resultCode, intent)
        finish()
    }
}
