/*
 * Base fragment that delegates feature-flag switching to its own UiFeatFlagSwitcher and adds a
 * hook run right after the framework's onCreate.
 */
package com.cyvarix.taoli.fx.mvi.internal.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.cyvarix.taoli.fx.mvi.internal.FeatFlagSwitcher
import com.cyvarix.taoli.fx.mvi.internal.UiFeatFlagSwitcher

abstract class N0Fragment
  : Fragment(), FeatFlagSwitcher by UiFeatFlagSwitcher() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    onPostAndroidFragmentCreate()
  }

  // Empty by default; overrides run inside every onCreate, after the fragment itself is created.
  protected open fun onPostAndroidFragmentCreate() {
  }

}
