/*
 * Fixes the view model type to WrapperViewModel.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBinding

import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel

/**
 * describe：衍生类
 */
abstract class WrapperActivity2<VB : ViewBinding> : WrapperActivity<VB, WrapperViewModel>() {

    /**
     * Created lazily in the activity's ViewModelStore on first access, with the default factory
     * and creation extras.
     */
    override val viewModel: WrapperViewModel by ViewModelLazy(
        WrapperViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
}
