/*
 * Inflates the subclass's view binding in onCreateView, passes its root through wrapContent and
 * returns what that gives, then drops the binding in onDestroyView.
 */
package com.cyvarix.taoli.fx.mvi.internal.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class N3ViewBindingFragment<VB : ViewBinding>
  : N2LoadingFragment() {

  private var _binding: ViewBinding? = null

  /**
   * Reading binding while _binding is null, before onCreateView or after onDestroyView, throws
   * from the cast to the non-null type.
   */
  @Suppress("UNCHECKED_CAST")
  protected val binding get() = _binding as VB

  abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager attaches the returned view to the
    // container itself.
    _binding = bindingInflater.invoke(inflater, container, false)
      ?: error("ViewBinding is NULL!")
    return wrapContent(binding.root)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding after the view is destroyed keeps this fragment from holding the old
    // view tree.
    _binding = null
  }

  // 向子类暴露 wrapContent 方法，用于包装内容视图
  protected open fun wrapContent(content: View): View {
    return content
  }
}
