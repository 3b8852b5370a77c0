/*
 * Shows one URL in a TaoliWebView, with url and title filled in by router injection. Titles
 * received from the page replace the title bar text. Resume, pause and destroy are forwarded to
 * the web view.
 */
package com.cyvarix.taoli.feat.web

import android.os.Bundle
import android.view.LayoutInflater
import com.cyvarix.taoli.feat.router.injectByRouter
import com.cyvarix.taoli.feat.web.databinding.ActivityWebviewBinding
import com.cyvarix.taoli.fx.mvi.internal.activity.WrapperActivity2

class WebActivity : WrapperActivity2<ActivityWebviewBinding>() {
    @JvmField
    var url: String = ""

    @JvmField
    var title: String = ""

    override val bindingInflater: (LayoutInflater) -> ActivityWebviewBinding
        get() = ActivityWebviewBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before url and title are read, since those fields start empty until injection
        // fills them.
        injectByRouter(this)

        // A blank url finishes the activity without loading. The rest of onCreate still runs on
        // that pass.
        if (!url.isBlank()) binding.taoliWebView.loadUrl(url)
        else finish()

        if (title.isNotBlank()) setTitleBarTitle(title)

        binding.taoliWebView.onTitleListener = object : TaoliWebTitleListener {
            override fun onTitle(title: String) {
                setTitleBarTitle(title)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.taoliWebView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.taoliWebView.onPause()
    }

    override fun onDestroy() {
        // The web view is torn down before the base class's onDestroy runs.
        binding.taoliWebView.onDestroy()
        super.onDestroy()
    }
}
