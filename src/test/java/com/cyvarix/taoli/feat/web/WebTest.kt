/*
 * Opens WebActivity through Router.Web.nav from a plain screen, then plays the browser engine's
 * part by calling the chrome client and view client the activity set on Robolectric's WebView. The
 * checks cover the starting URL and title, the title following the page, a progress bar that hides
 * 300 ms after reaching 100, a refused location request, errors in the main frame as opposed to a
 * sub-resource, and a blank URL closing the screen. Before each test ARouter is pointed at the
 * current Application; after each test every screen is closed.
 */
package com.cyvarix.taoli.feat.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.pointARouterAtThisApp
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.fx.widget.StatusView
import com.cyvarix.taoliapp.Screens
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.open
import com.cyvarix.taoliapp.openController
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.hjq.bar.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The web screen, opened through its route; the WebView is Robolectric's, so the test plays the
 * browser engine's side through the clients the app set on it.
 */
@RunWith(RobolectricTestRunner::class)
class WebTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = pointARouterAtThisApp()

    @After
    fun tearDown() = Screens.closeAll()

    /** Opens the web screen the way the app does, from a screen on top. */
    private fun webScreen(url: String, title: String): WebActivity {
        // A plain screen is opened first so the route starts the web screen on top of it.
        openController<AppCompatActivity>(Intent(app, AppCompatActivity::class.java))
        Router.Web.nav(url, title)
        return open(awaitStarted(WebActivity::class.java))
    }

    /**
     * single() fails unless the screen holds exactly one TitleBar.
     */
    private fun Activity.titleBar(): TitleBar = window.decorView.tree().filterIsInstance<TitleBar>().single()

    /**
     * Lists a view and all of its descendants in pre-order, lazily, by recursing into each child
     * of a ViewGroup.
     */
    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    /**
     * For the main frame the URL is the site root; otherwise it is an image on the same site.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("https://example.org/" + if (mainFrame) "" else "logo.png")
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * A failed host lookup, as the engine reports it when a name cannot be resolved.
     */
    private val hostLookupFailed = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
    }

    @Test
    fun loadsTheUrl_titleBarFollowsThePage_andProgressShowsUntilDone() {
        val web = webScreen("https://example.org/terms", "Terms")
        val webView = web.findViewById<WebView>(R.id.web_view)
        // lastLoadedUrl is the URL passed to the WebView, so the route's URL reached it unchanged.
        assertEquals("https://example.org/terms", shadowOf(webView).lastLoadedUrl)
        val title = web.titleBar().titleView
        // Until the page reports its own title, the bar shows the title given to the route.
        assertEquals("Terms", title.text.toString())

        val chrome = shadowOf(webView).webChromeClient
        chrome.onReceivedTitle(webView, "Terms of Service")
        assertEquals("Terms of Service", title.text.toString())

        val progress = web.findViewById<LinearProgressIndicator>(R.id.progress_indicator)
        chrome.onProgressChanged(webView, 40)
        // The progress update is applied only once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(40, progress.progress)
        assertEquals(View.VISIBLE, progress.visibility)

        chrome.onProgressChanged(webView, 100)
        // The bar is still visible after 299 ms and invisible after 1 ms more, so it hides 300 ms
        // after progress reaches 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299))
        assertEquals(100, progress.progress)
        assertEquals(View.VISIBLE, progress.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(View.INVISIBLE, progress.visibility)

        // A page asking for the location is not given it.
        val answers = mutableListOf<Boolean>()
        // The answer is given immediately, with allow set to false.
        chrome.onGeolocationPermissionsShowPrompt("https://example.org") { _, allow, _ -> answers += allow }
        assertEquals(listOf(false), answers)
    }

    @Test
    fun mainFrameError_showsTheErrorStatus_subResourceErrorDoesNot_blankUrlCloses() {
        val web = webScreen("https://example.org/terms", "Terms")
        val webView = web.findViewById<WebView>(R.id.web_view)
        val status = web.findViewById<StatusView>(R.id.status_view)
        val client = shadowOf(webView).webViewClient

        // An error in a sub-resource leaves the page loaded and visible.
        client.onReceivedError(webView, request(mainFrame = false), hostLookupFailed)
        assertEquals("https://example.org/terms", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(1, status.childCount) // no status layout was even inflated

        // An error in the main frame replaces the page with about:blank, hides the WebView and
        // shows the error status.
        client.onReceivedError(webView, request(mainFrame = true), hostLookupFailed)
        assertEquals("about:blank", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, webView.visibility)
        assertEquals(View.VISIBLE, status.errorStatus.view.visibility)

        // A URL made only of spaces closes the screen right away.
        assertTrue(webScreen("  ", "Empty").isFinishing)
    }
}
