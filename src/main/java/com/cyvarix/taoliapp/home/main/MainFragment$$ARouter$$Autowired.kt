/*
 * Fills MainFragment.tabIndex from the fragment's arguments when ARouter injects it, and keeps the
 * current value when "tab_index" is absent.
 */
package com.cyvarix.taoliapp.home.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the class name
class `MainFragment$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(`object`: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    val target = `object` as MainFragment
    // Throws if the fragment was created without an arguments bundle.
    target.tabIndex = target.arguments!!.getInt("tab_index", target.tabIndex)
  }
}
