/*
 * Binds layout_loading_top and exposes its LoadingView child loadingView. The layout is inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root.
 */
package com.cyvarix.taoli.fx.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoli.fx.widget.LoadingView;
import com.cyvarix.taoli.fx.widget.R;

public final class LayoutLoadingTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingView loadingView;

  private LayoutLoadingTopBinding(@NonNull View rootView, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached directly into it and then used as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout, so bind searches the
    // parent's children for loadingView.
    inflater.inflate(R.layout.layout_loading_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoadingTopBinding bind(@NonNull View rootView) {
    int id;
    // If loadingView is absent, the block is exited and the NullPointerException names the
    // resource held in id.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LayoutLoadingTopBinding(rootView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
