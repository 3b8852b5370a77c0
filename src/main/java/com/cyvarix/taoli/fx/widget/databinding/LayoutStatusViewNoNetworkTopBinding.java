/*
 * Wraps the layout_status_view_no_network_top view tree. inflate builds it, and bind finds the
 * single required child, tvRefreshBtn, under the LinearLayout root before constructing the
 * binding, so the exposed field is never null.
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

public final class LayoutStatusViewNoNetworkTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRefreshBtn;

  private LayoutStatusViewNoNetworkTopBinding(@NonNull LinearLayout rootView,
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
  public static LayoutStatusViewNoNetworkTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStatusViewNoNetworkTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. The addView below attaches it
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_status_view_no_network_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStatusViewNoNetworkTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the refresh view is absent, id still holds tv_refresh_btn, and the code after the block
      // turns it into a resource name for the NullPointerException message.
      id = R.id.tv_refresh_btn;
      TextView tvRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshBtn == null) {
        break missingId;
      }

      return new LayoutStatusViewNoNetworkTopBinding((LinearLayout) rootView, tvRefreshBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
