/*
 * Checks under Robolectric what creating the DebugBridge content provider does in each build type.
 * In the offline type it starts the Flipper client, registers eight plugins and adds one
 * FlipperOkhttpInterceptor to RetrofitBox's OkHttp client; in release it adds nothing. The Flipper
 * client from AndroidFlipperClient.getInstance and RetrofitBox's client can carry state from
 * earlier tests in the same process. For that reason each test counts interceptors and plugins
 * before it creates the provider and compares against those counts afterwards. The build type is
 * static, so it is set at the start of each test and reset to release after each one.
 */
package com.cyvarix.taoli.feat.debug

import android.content.pm.ApplicationInfo
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.remote.RetrofitBox
import com.cyvarix.taoli.fx.common.EnvConfig
import com.facebook.flipper.android.AndroidFlipperClient
import com.facebook.flipper.core.FlipperClient
import com.facebook.flipper.core.FlipperPlugin
import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The debug bridge: in an offline build it starts Flipper with its plugins and puts Flipper's
 * interceptor into RetrofitBox; in release it does nothing.
 */
@RunWith(RobolectricTestRunner::class)
class DebugBridgeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The offline test makes a real request, so the base-URL property must point at the
            // test server before any test runs.
            TestBackend.start()
        }
    }

    /**
     * This is a getter, so each use reads the Application that Robolectric created for the current
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun debuggable() {
        // Both tests mark the app debuggable, so they differ only in the build type. The or keeps
        // the flags that were already set.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
    }

    @After
    fun backToRelease() {
        // EnvConfig.buildTypeBak is process-wide, so leaving GRAYSCALE set would carry the offline
        // type into later tests.
        EnvConfig.buildTypeBak = EnvConfig.RELEASE
    }

    /**
     * This counts the interceptors instead of checking that one is present, so a second one added
     * by the provider would change the count by two and fail.
     */
    private fun flipperInterceptors() =
        RetrofitBox.okHttpClient.networkInterceptors.count { it is FlipperOkhttpInterceptor }

    /**
     * Reads the client's private plugins list by reflection. The offline test assumes new plugins
     * are appended after the ones already there.
     */
    @Suppress("UNCHECKED_CAST")
    private fun pluginIds(client: FlipperClient) =
        (FlipperClient::class.java.getDeclaredField("plugins").apply { isAccessible = true }
            .get(client) as List<FlipperPlugin>).map { it.id }

    private fun started(client: FlipperClient) =
        FlipperClient::class.java.getDeclaredField("started").apply { isAccessible = true }.getBoolean(client)

    @Test
    fun offlineBuild_startsFlipperWithItsPluginsAndAddsItsInterceptor() {
        // GRAYSCALE is the build type this test uses as the offline one.
        EnvConfig.buildTypeBak = EnvConfig.GRAYSCALE
        val client = AndroidFlipperClient.getInstance(app)
        val interceptorsBefore = flipperInterceptors()
        val pluginsBefore = pluginIds(client).size

        // setupContentProvider creates the provider and runs its onCreate, which is where the
        // bridge acts.
        Robolectric.setupContentProvider(DebugBridge::class.java)

        assertEquals(interceptorsBefore + 1, flipperInterceptors())
        assertTrue(started(client))
        // drop(pluginsBefore) keeps only the plugins this provider added. Comparing sets ignores
        // their order.
        assertEquals(
            setOf("Inspector", "Navigation", "Network", "Databases", "MMKV", "Preferences", "LeakCanary", "CrashReporter"),
            pluginIds(client).drop(pluginsBefore).toSet()
        )
        // Requests still pass through the client with the interceptor in it.
        assertTrue(RepoModule.provideMemberRepo().appVersion.call().data.version.isNotBlank())
    }

    @Test
    fun release_addsNothing() {
        // Set explicitly, because this class never sets the value before the first test runs.
        EnvConfig.buildTypeBak = EnvConfig.RELEASE
        val client = AndroidFlipperClient.getInstance(app)
        val interceptorsBefore = flipperInterceptors()
        val pluginsBefore = pluginIds(client).size

        Robolectric.setupContentProvider(DebugBridge::class.java)

        assertEquals(interceptorsBefore, flipperInterceptors())
        assertEquals(pluginsBefore, pluginIds(client).size)
    }
}
