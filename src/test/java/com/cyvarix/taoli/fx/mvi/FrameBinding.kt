package com.cyvarix.taoli.fx.mvi

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Test-only binding: an empty FrameLayout as the screen's content.
 */
class FrameBinding(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater) = FrameBinding(FrameLayout(inflater.context))
    }
}
