package com.cyvarix.taoli.fx.mvi.internal.fragment

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_EVENT_BUS
import org.simple.eventbus.EventBus

/**
 * With FEAT_FLAG_EVENT_BUS on, the fragment is registered with the event bus from onCreate to onDestroy, so its
 * `@Subscriber` methods receive posted events.
 */
abstract class N5EventBusFragment<VB : ViewBinding> : N4StatusFragment<VB>() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (isFeatOn(FEAT_FLAG_EVENT_BUS)) {
      "$this.EventBus is ON".logd()
      EventBus.getDefault().register(this)
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    if (isFeatOn(FEAT_FLAG_EVENT_BUS)) {
      EventBus.getDefault().unregister(this)
    }
  }
}
