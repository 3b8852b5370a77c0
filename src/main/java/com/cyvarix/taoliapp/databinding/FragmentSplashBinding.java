/*
 * Wraps fragment_splash, which exposes no child views. inflate builds the tree and passes it to
 * bind, and bind only checks the root for null and casts it to FrameLayout.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvarix.taoliapp.R;

/**
 * Binding for fragment_splash: the root view only.
 */
public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentSplashBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent supplies only layout params unless attachToParent
    // adds the root below.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // With no child ids to look up, a null root is the only failure bind checks for, and the
    // message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    return new FragmentSplashBinding((FrameLayout) rootView);
  }
}
