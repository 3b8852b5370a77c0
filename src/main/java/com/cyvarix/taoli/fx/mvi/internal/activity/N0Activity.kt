/*
 * A base activity that forwards each lifecycle callback to an empty open hook and passes
 * feature-flag calls to a private UiFeatFlagSwitcher. Subclasses override the hooks instead of the
 * callbacks, so the AppCompatActivity work in super has always finished before their code runs.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cyvarix.taoli.fx.mvi.internal.FeatFlagSwitcher
import com.cyvarix.taoli.fx.mvi.internal.UiFeatFlagSwitcher

/**
 * 基础 activity，直接提供 [FeatFlagSwitcher] 实现
 *
 */
abstract class N0Activity : AppCompatActivity(), FeatFlagSwitcher {

    /**
     * Each activity instance owns its own switcher.
     */
    private val featFlagSwitcher = UiFeatFlagSwitcher()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so saved state has already been restored when a subclass hook
        // runs.
        onPostAndroidActivityCreate()
    }

    override fun onStart() {
        super.onStart()
        onPostAndroidActivityStart()
    }

    override fun onResume() {
        super.onResume()
        onPostAndroidActivityResume()
    }

    override fun onPause() {
        super.onPause()
        onPostAndroidActivityPause()
    }

    override fun onStop() {
        super.onStop()
        onPostAndroidActivityStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        onPostAndroidActivityDestroy()
    }

    protected open fun onPostAndroidActivityCreate() {
    }

    protected open fun onPostAndroidActivityStart() {
    }

    protected open fun onPostAndroidActivityResume() {
    }

    protected open fun onPostAndroidActivityPause() {}
    protected open fun onPostAndroidActivityStop() {}
    protected open fun onPostAndroidActivityDestroy() {}

    /**
     * Flag calls pass straight through to the switcher, so its rules for storing and closing flags
     * apply unchanged.
     */
    override fun provideFeatFlags(featFlags: Int) {
        featFlagSwitcher.provideFeatFlags(featFlags)
    }

    override fun closeFeat(featFlag: Int) {
        featFlagSwitcher.closeFeat(featFlag)
    }

    override fun isFeatOn(featFlag: Int): Boolean {
        return featFlagSwitcher.isFeatOn(featFlag)
    }
}
