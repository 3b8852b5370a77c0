/*
 * Trampoline activity for external launches. A data URI is routed either by its "scene" query
 * parameter, with "id" passed on as a string extra, or as the URI itself. Without a URI, the
 * activity acts only on the "taoli.egg" action and routes to the "path" extra when the "token"
 * extra matches a fixed value. Every branch finishes the activity after navigating.
 */
package com.cyvarix.taoliapp.router

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.mark
import com.cyvarix.taoli.feat.router.nav
import com.cyvarix.taoli.fx.common.util.logd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RouterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val uri = intent.data
            if (uri != null) {
                // When started as the task root, nothing sits beneath this activity. Main is
                // opened first and given 2 seconds, so the target can open above it.
                if (isTaskRoot) {
                    Router.Home.navToMain()
                    delay(2000L)
                }
                val scene = uri.getQueryParameter("scene")
                val id = uri.getQueryParameter("id")
                "route uri=$uri, scene=$scene, id=$id".logd("RouterActivity")
                // For example, ?scene=course&id=5 routes to scene.mark() with id "5", while a URI
                // without scene is handed to nav() unchanged.
                if (scene.isNullOrBlank()) {
                    uri.nav()
                } else {
                    scene.mark()
                        .withString("id", id)
                        .nav()
                }
            } else {
                "route uri is null".logd(
                    "RouterActivity"
                )
                if (intent.action == "taoli.egg") {
                    // A token mismatch only logs, and no navigation happens.
                    if (intent.getStringExtra("token") == "wwsswxwl") {
                        val path = intent.getStringExtra("path")
                        if (!path.isNullOrBlank()) {
                            path.logd(
                                "RouterActivity"
                            )
                            Uri.parse(path).nav()
                        }
                    } else {
                        "taoli.egg: illegal token".logd(
                            "RouterActivity"
                        )
                    }
                }
            }
            // Runs inside the coroutine, so on a root launch the activity stays open for the
            // 2-second delay.
            finish()
        }
    }
}
