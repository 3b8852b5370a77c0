package com.cyvarix.taoli.feat

import android.os.Looper
import com.cyvarix.taoli.backend.BackendServer
import com.cyvarix.taoli.feat.domain.cache.SimpleDataCache
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliResp
import com.cyvarix.taoli.fx.protocol.TaoliRespCallback
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend replacement for the tests: started once on a free port, with the app's base-URL
 * setting pointed at it before the application starts.
 */
object TestBackend {

    lateinit var server: BackendServer
        private set

    @JvmStatic
    fun start(): BackendServer {
        if (!::server.isInitialized) {
            server = BackendServer.start(0)
        }
        // Other test classes may have pointed the app at a server of their own.
        if (System.getProperty(ServerConfig.BASE_URL_PROPERTY) != server.baseUrl()) {
            System.setProperty(ServerConfig.BASE_URL_PROPERTY, server.baseUrl())
            // As in a new process: the config kept in memory came from that other server.
            SimpleDataCache.setServerConfig(null)
        }
        return server
    }

    /** Stops the server and starts a new one on the same port: every session it knew is gone. */
    @JvmStatic
    fun restart(): BackendServer {
        val port = server.port()
        server.stop()
        server = BackendServer.start(port)
        return server
    }
}

/** What an app callback received. */
class Outcome<T> {
    var resp: TaoliResp<T>? = null
    var code: Int = 0
    var message: String = ""
    var error: TaoliException? = null
    @Volatile
    var done = false

    val data: T get() = checkNotNull(resp) { "failed: $code $message" }.data
}

/** Subscribes the way the app does (justSubscribe with a TaoliRespCallback) and waits for the result. */
fun <T : Any> Observable<TaoliResp<T>>.call(): Outcome<T> {
    val outcome = Outcome<T>()
    justSubscribe(object : TaoliRespCallback<T>() {
        override fun onSuccess(data: TaoliResp<T>) {
            outcome.resp = data
        }

        override fun onError(code: Int, message: String, e: TaoliException) {
            outcome.code = code
            outcome.message = message
            outcome.error = e
        }

        override fun onFinish() {
            outcome.done = true
        }
    })
    idleUntil { outcome.done }
    return outcome
}

/** Runs the main looper (where results are delivered) until [done] holds. */
fun idleUntil(timeoutMs: Long = 15_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(10)
    }
}

/** Subscribes and waits until the stream ends; every item it gave. */
fun <T : Any> Observable<T>.awaitAll(): List<T> {
    val items = java.util.Collections.synchronizedList(mutableListOf<T>())
    var failure: Throwable? = null
    var ended = false
    subscribe({ items.add(it) }, { failure = it; ended = true }, { ended = true })
    idleUntil { ended }
    failure?.let { throw it }
    return items
}

/** Asks for a verification code, as LoginViewModel does. */
fun requestCode(username: String, phone: Boolean) =
    RepoModule.provideMessageRepo().getVerificationCode(
        mutableMapOf<String, Any>(
            "bizType" to "SIGN_IN",
            "type" to if (phone) "SMS" else "SES",
            "username" to username,
        )
    ).call()

/** Asks for a code and logs in with it (or with [code]), as LoginViewModel does. */
fun login(username: String, phone: Boolean = true, code: String? = null) =
    RepoModule.provideMemberRepo().login(
        mutableMapOf<String, Any>(
            "username" to username,
            "grant_type" to if (phone) "sms_code" else "ses_code",
            "uuid" to requestCode(username, phone).data.uuid,
            "code" to (code ?: TestBackend.server.lastCode(username)),
        )
    ).call()

/**
 * ARouter initialises once per process, but Robolectric gives each test a new Application in the
 * same process: point ARouter at this test's one, as a new process would have it.
 */
fun pointARouterAtThisApp() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    for (name in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
        Class.forName(name).getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    }
}

/** The app logger's messages from now on (it writes nothing itself outside offline builds); drop with Logger.clearLogAdapters(). */
fun recordLogs(): MutableList<String> = CopyOnWriteArrayList<String>().also { logs ->
    Logger.addLogAdapter(object : LogAdapter {
        override fun isLoggable(priority: Int, tag: String?) = true
        override fun log(priority: Int, tag: String?, message: String) {
            logs.add(message)
        }
    })
}
