/*
 * Wraps activity_locale, whose root is a LinearLayout. inflate creates the tree and hands it to
 * bind. bind looks up rv_local_list and then tv_done under the root and builds the binding only
 * when both are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;

/**
 * Binding for activity_locale: the language list and the Done button.
 */
public final class ActivityLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLocalList;

  @NonNull
  public final TextView tvDone;

  private ActivityLocaleBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLocalList,
      @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.rvLocalList = rvLocalList;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both views are missing, the message names rv_local_list, because the first failure ends
      // the search.
      id = R.id.rv_local_list;
      RecyclerView rvLocalList = ViewBindings.findChildViewById(rootView, id);
      if (rvLocalList == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast throws ClassCastException if bind is
      // given a root that is not a LinearLayout.
      return new ActivityLocaleBinding((LinearLayout) rootView, rvLocalList, tvDone);
    }
    // Reached only through a break; id holds the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
