/*
 * Pins the view model of WrapperFragment to WrapperViewModel, obtained lazily per fragment through
 * the viewModels delegate.
 */
package com.cyvarix.taoli.fx.mvi.internal.fragment

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel

abstract class WrapperFragment2<VB : ViewBinding> : WrapperFragment<VB, WrapperViewModel>() {
    override val viewModel: WrapperViewModel by viewModels()
}
