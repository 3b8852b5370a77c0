/*
 * Registers the activity with the default simple EventBus in onCreate and unregisters it in
 * onDestroy, each only when FEAT_FLAG_EVENT_BUS is on.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_EVENT_BUS

import org.simple.eventbus.EventBus

abstract class N8EventBusActivity<VB : ViewBinding> : N7StatusActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFeatOn(FEAT_FLAG_EVENT_BUS)) {
            "$this.EventBus is ON".logd()
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is checked again here, so unregistration pairs with registration only if the
        // flag is unchanged since onCreate.
        if (isFeatOn(FEAT_FLAG_EVENT_BUS)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
