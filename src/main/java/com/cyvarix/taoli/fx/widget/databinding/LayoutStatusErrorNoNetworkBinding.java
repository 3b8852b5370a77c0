/*
 * Binds layout_status_error_no_network, a LinearLayout root that exposes its TextView
 * tvRefreshBtn. Both inflate overloads end in bind, which requires that child.
 */
package com.cyvarix.taoli.fx.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoli.fx.widget.R;

public final class LayoutStatusErrorNoNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRefreshBtn;

  private LayoutStatusErrorNoNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRefreshBtn) {
    this.rootView = rootView;
    this.tvRefreshBtn = tvRefreshBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStatusErrorNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusErrorNoNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_status_error_no_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusErrorNoNetworkBinding bind(@NonNull View rootView) {
    int id;
    // A missing tv_refresh_btn leaves the labeled block, and the throw below names it from id.
    missingId: {
      id = R.id.tv_refresh_btn;
      TextView tvRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutStatusErrorNoNetworkBinding((LinearLayout) rootView, tvRefreshBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
