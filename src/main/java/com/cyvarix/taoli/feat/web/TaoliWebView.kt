/*
 * Bundles a WebView, a progress bar and a status view from one inflated layout into a single
 * widget. A private listener built in init is shared by the view client and the chrome client. It
 * relays titles to onTitleListener, drives the progress bar, and on error blanks the page and
 * shows an error status. Hosts must forward onResume, onPause and onDestroy, because onDestroy
 * unhooks that listener from both clients before destroying the WebView.
 */
package com.cyvarix.taoli.feat.web

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cyvarix.taoli.fx.widget.StatusView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaoliWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var onTitleListener: TaoliWebTitleListener? = null

    /**
     * These lazy lookups resolve on first use, so they need the layout to be inflated into this
     * frame first.
     */
    private val progressIndicator: LinearProgressIndicator
            by lazy { findViewById(R.id.progress_indicator) }
    private val statusView: StatusView
            by lazy { findViewById(R.id.status_view) }

    val webView: WebView
            by lazy { findViewById(R.id.web_view) }
    private val webSettings: WebSettings
        get() = webView.settings

    private var webListener: TaoliWebListener? = null
    private var webViewClient: TaoliWebViewClient? = null
    private var webChromeClient: TaoliWebChromeClient? = null

    init {
        webListener = object : TaoliWebListener {
            override fun onTitle(title: String) {
                onTitleListener?.onTitle(title)
            }

            override fun onProgress(newProgress: Int) {
                // If no lifecycle owner is found in the view tree, for example before the view is
                // attached, the update is dropped. For example, 40 shows the bar at once with zero
                // delay, while 100 sets the bar full, waits 300 ms, then hides it.
                val lifecycleOwner = this@TaoliWebView.findViewTreeLifecycleOwner()
                lifecycleOwner?.lifecycleScope?.launch {
                    progressIndicator.progress = newProgress
                    delay(if (newProgress < 100) 0L else 300L)
                    progressIndicator.isInvisible = newProgress >= 100
                }
            }

            override fun onError(view: WebView) {
                // Replaces the failed page with a blank one before the error status is shown. If
                // getErrorStatus returns null, nothing is shown.
                view.loadUrl("about:blank")
                statusView.getErrorStatus()?.show()
            }
        }
        // Both clients are built before inflation and hold the same listener, which onDestroy
        // later detaches.
        webViewClient = TaoliWebViewClient(webListener)
        webChromeClient = TaoliWebChromeClient(webListener)
        // Must come before initWebView: the lazy webView lookup finds the child by id and only
        // works after inflation.
        LayoutInflater.from(context).inflate(R.layout.layout_web_view, this)
        initWebView()
    }

    private fun initWebView() {
        webSettings.run {
            //设置js可用
            javaScriptEnabled = true
            //设置支持缩放
            setSupportZoom(true)
            //设置WebView是否使用预览模式加载界面。
            loadWithOverviewMode = true
            //设置WebView是否支持viewport标签，使用宽视口。
            useWideViewPort = true
            //设置默认的文本编码名称,设置在解码html页面时使用的默认文本编码名称。
            defaultTextEncodingName = "utf-8"
            //开启图片自动加载
            loadsImagesAutomatically = true
            //开启本地DOM存储
            setWebDataSavable(this)
            //关闭多窗口
            closeWebMultipleWindows(this)
        }
        // The non-null assertion holds because init assigns webViewClient before calling
        // initWebView. It is cleared only in onDestroy.
        webView.webViewClient = webViewClient!!
        webView.webChromeClient = webChromeClient
    }

    /**
     * 设置本地存储可用
     */
    private fun setWebDataSavable(webSettings: WebSettings) {
        webSettings.run {
            //开启DOM storage API功能
            domStorageEnabled = true
            //开启数据库API功能
            databaseEnabled = true
            //开启缓存API功能
            setAppCacheEnabled(true)
            //设置缓存存储路径
            val cacheDirPath: String = context.applicationContext.cacheDir.absolutePath
            // Points the app cache at the application's cache directory.
            setAppCachePath(cacheDirPath)
        }
    }

    /**
     * 关闭网页的多窗口
     */
    private fun closeWebMultipleWindows(webSettings: WebSettings) {
        //设置WebView是否支持多窗口，与setSupportMultipleWindows(boolean)配合使用。
        //如果该值为true，参数resultMsg 在{@link android.webkit.WebChromeClient#onCreateWindow WebChromeClient.onCreateWindow}中将被处理。
        //默认 false
        webSettings.setSupportMultipleWindows(false)
        //设置此属性，自动打开new window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
    }

    fun loadUrl(url: String) = webView.loadUrl(url)

    fun addJavascriptInterface(obj: Any, name: String) {
        webView.addJavascriptInterface(obj, name)
    }

    /**
     * resumeTimers and pauseTimers act on JavaScript timers for all WebViews in the process, not
     * just this one.
     */
    fun onResume() {
        webView.onResume()
        webView.resumeTimers()
    }

    fun onPause() {
        webView.onPause()
        webView.pauseTimers()
    }

    /**
     * Detaches the view, clears history, loads a blank page and stops loading. It then clears both
     * clients' listener references and calls destroy last. After this call, webView must not be
     * used again.
     */
    fun onDestroy() {
        (webView.parent as ViewGroup?)?.removeView(webView)
        webView.clearHistory()
        webView.loadUrl("about:blank")
        webView.stopLoading()
        webViewClient?.setListener(null)
        webViewClient = null
        webView.webChromeClient = null
        webChromeClient?.listener = null
        webChromeClient = null
        webListener = null
        webView.destroy()
    }
}
