/*
 * Binds layout_status_error, whose LinearLayout root is the only view it exposes; no children are
 * looked up.
 */
package com.cyvarix.taoli.fx.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvarix.taoli.fx.widget.R;

public final class LayoutStatusErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutStatusErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_status_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusErrorBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly, because no child lookup runs that would otherwise fail
    // first. A root of another type fails the LinearLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStatusErrorBinding((LinearLayout) rootView);
  }
}
