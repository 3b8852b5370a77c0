package com.cyvarix.taoliapp

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoliapp.home.HomeActivity
import com.cyvarix.taoliapp.hybrid.HybridBridge
import java.security.Permission

/** Creates and resumes the activity an intent the app started names, as Android would. */
inline fun <reified T : Activity> open(intent: Intent): T = openController<T>(intent).get()

inline fun <reified T : Activity> openController(intent: Intent): ActivityController<T> =
    Robolectric.buildActivity(T::class.java, intent).setup().also { Screens.opened += it }

/**
 * A fresh process as the app sees it at launch: Flutter's engine is not up yet. The engine
 * stand-in and the handlers live as long as the JVM, so the flag they keep is cleared here.
 */
fun freshProcess() {
    HybridBridge.userHandler.flutterInitialized = false
}

/** Starts the launcher activity as Android would. */
fun launcher(): HomeActivity = open(
    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
)

object Screens {
    val opened = mutableListOf<ActivityController<out Activity>>()

    /** Destroys what the test opened, so its screens stop listening for app events. */
    fun closeAll() {
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }
}

/** Lets [ms] of real time pass while running the main looper, for work the app hands to other threads. */
fun pass(ms: Long) {
    val end = System.nanoTime() + ms * 1_000_000
    while (System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Every activity the app has started and nobody took yet, oldest first. */
fun drainStarted(): List<Intent> {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    return generateSequence { app.nextStartedActivity }.toList()
}

fun <T : View> Activity.view(id: Int): T = checkNotNull(findViewById(id)) { "no view ${resources.getResourceEntryName(id)}" }

/** The status the app asked the JVM to exit with while [block] ran, or null when it did not ask. */
fun trapExit(block: () -> Unit): Int? {
    val previous = System.getSecurityManager()
    System.setSecurityManager(object : SecurityManager() {
        override fun checkExit(status: Int) = throw ExitTrapped(status)
        override fun checkPermission(perm: Permission) {}
        override fun checkPermission(perm: Permission, context: Any?) {}
    })
    try {
        block()
        return null
    } catch (e: Throwable) {
        return generateSequence(e) { it.cause }.filterIsInstance<ExitTrapped>().firstOrNull()?.status ?: throw e
    } finally {
        System.setSecurityManager(previous)
    }
}

private class ExitTrapped(val status: Int) : SecurityException("exit $status")

/** Signs [username] in through the app's repositories, as LoginViewModel does, and loads the user. */
fun signIn(username: String) {
    val phone = !username.contains('@')
    val member = RepoModule.provideMemberRepo()
    val uuid = RepoModule.provideMessageRepo().getVerificationCode(
        mutableMapOf<String, Any>("bizType" to "SIGN_IN", "type" to if (phone) "SMS" else "SES", "username" to username)
    ).call().data.uuid
    member.login(
        mutableMapOf<String, Any>(
            "username" to username, "grant_type" to if (phone) "sms_code" else "ses_code",
            "uuid" to uuid, "code" to TestBackend.server.lastCode(username)
        )
    ).call().data
    member.userEntity.call().data
}
