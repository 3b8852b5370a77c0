/*
 * Drives the JPush flow through the app: consent, login and a delayed alias bind, then unbind on
 * logout and delivery of custom messages to the receiver. Before each test a log adapter starts
 * recording Logger messages, and after each test all adapters are removed. The tests wait for
 * particular messages to know that an asynchronous bind, unbind or receive has finished.
 * loginWithConsentAndWaitForBind advances the main looper's clock past the bind delay. Calling
 * unbind on the server then tells whether the alias was still bound: it answers 1 when a binding
 * was removed and 0 when there was none.
 */
package com.cyvarix.taoli.feat.push

import android.content.Intent
import android.os.Looper
import cn.jpush.android.service.JPushMessageReceiver
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.feat.login
import com.cyvarix.taoli.feat.recordLogs
import com.cyvarix.taoliapp.TaoliApplication
import com.cyvarix.taoliapp.manager.UserManager
import com.orhanobut.logger.Logger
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
import java.util.concurrent.atomic.AtomicInteger

/**
 * Push: the JPush alias env_userId is bound on the server after a login with consent, logout unbinds
 * that alias, and the receiver takes custom messages.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        /**
         * The +86137 prefix used below keeps these accounts apart from RepositoriesTest's +86139
         * numbers.
         */
        private val serial = AtomicInteger((System.currentTimeMillis() % 100_000).toInt())

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }
    }

    private lateinit var logs: MutableList<String>

    @Before
    fun captureLog() {
        logs = recordLogs()
    }

    @After
    fun dropLogAdapters() {
        // This removes every adapter, including the recorder from captureLog, so a finished test's
        // list stops growing.
        Logger.clearLogAdapters()
    }

    /** Consent, then login and user fetch as the login screen does; the bind runs 8 s later. */
    private fun loginWithConsentAndWaitForBind(): String {
        // Consent must be stored before initAfterAgreeProtocol runs the initialisation that
        // depends on it.
        TaoliConfig.setAgreePrivacyProtocol(true)
        TaoliApplication.initAfterAgreeProtocol()
        login("+86137" + String.format("%08d", serial.incrementAndGet()))
        RepoModule.provideMemberRepo().userEntity.call()
        // idleFor moves the looper's clock forward 9 s and runs tasks due in that time, including
        // the bind posted 8 s ahead. idle() alone would not run it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        // The bind request itself still travels to the server, so the test waits for its success
        // message.
        idleUntil { logs.any { it.contains("JPush绑定成功") } }
        return RepoModule.provideMemberRepo().userEntity.call().data.userId
    }

    @Test
    fun afterLoginWithConsent_registrationIdAndEnvAliasAreBound() {
        val userId = loginWithConsentAndWaitForBind()
        val registrationId = PushConfig.jpushId
        assertTrue(registrationId.isNotBlank())
        // The server removes (1) a binding only for the alias it was bound with.
        assertEquals(1, RepoModule.provideMemberRepo().unbindJPush(registrationId, "${ServerConfig.env}_$userId").call().data)
    }

    @Test
    fun logout_unbindsTheSameAlias() {
        val userId = loginWithConsentAndWaitForBind()
        val registrationId = PushConfig.jpushId

        UserManager.logout()
        idleUntil { logs.any { it.contains("JPush解绑成功") } }
        // Logout clears the stored registration id as well as the alias.
        assertEquals("", PushConfig.jpushId)
        // The answer is 0 because logout has already removed the binding for this exact alias.
        assertEquals(0, RepoModule.provideMemberRepo().unbindJPush(registrationId, "${ServerConfig.env}_$userId").call().data)
    }

    @Test
    fun receiver_takesCustomMessages() {
        val app = RuntimeEnvironment.getApplication()
        // Custom messages arrive under this action. Setting the category and package to the app's
        // lets the app's receiver match the broadcast.
        app.sendBroadcast(
            Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.packageName)
                .setPackage(app.packageName)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, "Today")
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "Time to study")
        )
        shadowOf(Looper.getMainLooper()).idle()
        // Passing the whole log as the failure message shows what the receiver did log.
        assertTrue(logs.toString(), logs.any { it.startsWith("JPush -> ") && it.contains("message='Time to study'") })
    }
}
