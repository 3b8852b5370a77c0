/*
 * Wraps the layout_status_view_loading_top view tree, whose root is itself a LoadingViewTop.
 * getRoot returns that type directly, so callers reach the custom view without casting.
 */
package com.cyvarix.taoli.fx.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvarix.taoli.fx.widget.LoadingViewTop;
import com.cyvarix.taoli.fx.widget.R;

public final class LayoutStatusViewLoadingTopBinding implements ViewBinding {
  @NonNull
  private final LoadingViewTop rootView;

  private LayoutStatusViewLoadingTopBinding(@NonNull LoadingViewTop rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadingViewTop getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusViewLoadingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusViewLoadingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_status_view_loading_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusViewLoadingTopBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a LoadingViewTop; any other root type
    // throws ClassCastException here.
    return new LayoutStatusViewLoadingTopBinding((LoadingViewTop) rootView);
  }
}
