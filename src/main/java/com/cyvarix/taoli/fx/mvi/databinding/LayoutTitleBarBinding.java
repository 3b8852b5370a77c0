/*
 * Both fields refer to one object, because the layout's root is itself the TitleBar. The inflate
 * overloads build the view and then wrap it through bind.
 */
package com.cyvarix.taoli.fx.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvarix.taoli.fx.mvi.R;
import com.hjq.bar.TitleBar;

/**
 * View binding for layout_title_bar, whose root is the TitleBar titleBar.
 */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final TitleBar rootView;

  @NonNull
  public final TitleBar titleBar;

  private LayoutTitleBarBinding(@NonNull TitleBar rootView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public TitleBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the call returns the root view itself, then attaches it by
    // hand; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the given view is not a TitleBar.
    TitleBar titleBar = (TitleBar) rootView;
    return new LayoutTitleBarBinding(titleBar, titleBar);
  }
}
