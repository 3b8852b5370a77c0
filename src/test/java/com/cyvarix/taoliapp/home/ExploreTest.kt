package com.cyvarix.taoliapp.home

import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.home.protocol.ProtocolActivity
import com.cyvarix.taoliapp.launchHome
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun once() {
        launchHome()
        val dart = DartPeer()
        dart.set("UserHandler", "flutterInited", null)
        println("started " + awaitStarted(ProtocolActivity::class.java))
    }

    @Test fun a() = once()
    @Test fun b() = once()
}
