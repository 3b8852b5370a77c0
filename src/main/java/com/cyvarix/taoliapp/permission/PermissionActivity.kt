/*
 * Transparent activity that turns a permission type string, injected through the router, into
 * Android permissions and requests only those not yet granted. It then reports 1 or 0 to Flutter
 * through HybridBridge.permissionHandler and finishes. A blank type finishes with only a log line
 * and no report. For example, type "storage" with read granted and write denied requests only
 * WRITE_EXTERNAL_STORAGE.
 */
package com.cyvarix.taoliapp.permission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.PermissionUtils
import com.cyvarix.taoli.feat.router.injectByRouter
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoliapp.hybrid.HybridBridge

class PermissionActivity : AppCompatActivity() {

    @JvmField
    var type = ""

    /**
     * Registered as a field initializer so the contract exists before the activity starts. An
     * empty result map, as when the request is cancelled, counts as denied.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { grantResults ->
        result = grantResults.isNotEmpty() && grantResults.values.all { it }
        notifyResultToFlutter()
    }

    private var result = false
    private lateinit var permissions: Array<String>
    private val permissionsNotGranted = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must run before type is read, otherwise type is still its empty default and every launch
        // takes the illegal-arguments path.
        injectByRouter()

        if (type.isBlank()) {
            finishCaseIllegalArgs()
            return
        } else permissions = PermissionHandler.mapType(type)

        // An unrecognised type maps to an empty array, so nothing is collected here and the code
        // below reports success without prompting.
        permissions.forEach {
            if (!PermissionUtils.isGranted(it)) {
                permissionsNotGranted.add(it)
            }
        }

        if (permissionsNotGranted.isEmpty()) {
            result = true
            notifyResultToFlutter()
            return
        }
        launcher.launch(permissionsNotGranted.toTypedArray())
    }

    private fun notifyResultToFlutter() {
        HybridBridge.permissionHandler.notifyResultToFlutter(type, if (result) 1 else 0)
        finish()
    }

    private fun finishCaseIllegalArgs() {
        "illegal permission arguments".logd()
        finish()
    }

}
