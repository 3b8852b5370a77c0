/*
 * Checks one permission round trip. DartPeer sends a permission_req of type record to
 * PermissionHandler and collects replies. The test finds the started utilcode activity by
 * class-name prefix and builds it. It then grants RECORD_AUDIO, calls onRequestPermissionsResult,
 * and expects exactly one JSON reply for Flutter.
 */
package com.cyvarix.taoliapp.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.launchHome
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Permission: Flutter's permission_req opens the permission screen, which asks Android for the
 * permissions of the named type, and Flutter gets one answer with the result.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun permissionReq_record_asksAndroidForTheMicrophoneAndAnswersFlutterOnce() {
        launchHome()
        val dart = DartPeer()
        val replies = mutableListOf<Any?>()
        dart.set("PermissionHandler", "permission_req", mapOf("permission_req_type" to "record"), replies)

        val intent = awaitStarted { it.component?.className?.startsWith("com.blankj.utilcode.util.UtilsTransActivity") == true }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())

        // Granted on the shadow application before the callback, so any check of the granted state
        // agrees with the result array.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        idleUntil { replies.isNotEmpty() }
        // After the first reply, idles 500 ms on a condition that never holds, and runCatching
        // swallows the timeout. This leaves time for a second reply, which the exact list compare
        // would catch.
        runCatching { idleUntil(timeoutMs = 500) { false } } // time for a second answer, which must not come
        assertEquals(listOf("""{"permission_resp_type":"record","permission_resp_result":1}"""), replies)
    }
}
