package com.cyvarix.taoliapp.home

import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoliapp.hybrid.HybridBridge
import com.cyvarix.taoliapp.hybrid.support.Hybrid
import com.idlefish.flutterboost.FlutterBoost
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbgTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() { TestBackend.start() }
    }
    private fun dump(n: String) {
        val f = Hybrid::class.java.getDeclaredField("mMsgDispatcher").apply { isAccessible = true }
        println("DBG $n main=${com.blankj.utilcode.util.ProcessUtils.isMainProcess()} app=${System.identityHashCode(org.robolectric.RuntimeEnvironment.getApplication())} cur=${com.blankj.utilcode.util.ProcessUtils.getCurrentProcessName()} inited=${HybridBridge.userHandler.flutterInitialized} disp=${System.identityHashCode(f.get(null))} engine=${System.identityHashCode(FlutterBoost.instance().engine)} bridge=${System.identityHashCode(HybridBridge)} cl=${javaClass.classLoader.hashCode()}")
        HybridBridge.userHandler.flutterInitialized = true
    }
    @Test fun a() = dump("a")
    @Test fun b() = dump("b")
    @Test fun c() = dump("c")
}
