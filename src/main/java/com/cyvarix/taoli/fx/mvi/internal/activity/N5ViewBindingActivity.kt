/*
 * Inflates the subclass's view binding through bindingInflater in onCreate, makes its root the
 * content view, and drops the reference in onDestroy.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import android.os.Bundle
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

abstract class N5ViewBindingActivity<VB : ViewBinding> : N4LoadingActivity() {

    abstract val bindingInflater: (inflater: LayoutInflater) -> VB

    private var _binding: VB? = null

    /**
     * Valid only between onCreate and onDestroy, because the backing field is null outside that
     * span.
     */
    @Suppress("UNCHECKED_CAST")
    protected val binding: VB
        get() = _binding as VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater(layoutInflater)
        if (_binding == null) throw IllegalStateException("ViewBinding is NULL!")
        setContentView(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

}
