/*
 * Binds layout_status_loading, whose root is itself a LoadingView and the only view exposed; no
 * children are looked up.
 */
package com.cyvarix.taoli.fx.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvarix.taoli.fx.widget.LoadingView;
import com.cyvarix.taoli.fx.widget.R;

public final class LayoutStatusLoadingBinding implements ViewBinding {
  @NonNull
  private final LoadingView rootView;

  private LayoutStatusLoadingBinding(@NonNull LoadingView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_status_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusLoadingBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly; any other root that is not a LoadingView fails the cast
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStatusLoadingBinding((LoadingView) rootView);
  }
}
