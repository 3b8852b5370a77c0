/*
 * Binds layout_loading and exposes its LottieAnimationView lottieAnima. The layout is inflated
 * straight into a caller-supplied parent, and that parent becomes the binding's root.
 */
package com.cyvarix.taoli.fx.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvarix.taoli.fx.widget.R;

public final class LayoutLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView lottieAnima;

  private LayoutLoadingBinding(@NonNull View rootView,
      @NonNull LottieAnimationView lottieAnima) {
    this.rootView = rootView;
    this.lottieAnima = lottieAnima;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached directly into it and then used as the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout, so bind searches the
    // parent's children for lottie_anima.
    inflater.inflate(R.layout.layout_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLoadingBinding bind(@NonNull View rootView) {
    int id;
    // If lottie_anima is absent, the block is exited and the NullPointerException names the
    // resource held in id.
    missingId: {
      id = R.id.lottie_anima;
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      return new LayoutLoadingBinding(rootView, lottieAnima);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
