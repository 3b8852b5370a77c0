/*
 * Binds the study evaluation layout, rooted in a LinearLayout, to its share icon, title, tvAgain
 * text and TaoliWebView. Either inflate overload funnels into bind. bind resolves the four
 * children in order and builds the binding only when none is missing, leaving the root available
 * through getRoot.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoli.feat.web.TaoliWebView;
import com.cyvarix.taoliapp.R;

public final class LayoutStudyEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgain;

  /**
   * TaoliWebView is a custom web view type. bind casts the view at R.id.webView to it implicitly,
   * so another class at that ID fails with ClassCastException.
   */
  @NonNull
  public final TaoliWebView webView;

  private LayoutStudyEvaluateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivShare,
      @NonNull TextView title, @NonNull TextView tvAgain, @NonNull TaoliWebView webView) {
    this.rootView = rootView;
    this.ivShare = ivShare;
    this.title = title;
    this.tvAgain = tvAgain;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudyEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudyEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_study_evaluate, parent, false);
    // parent.addView runs only when attachToParent is true; passing true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudyEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_again;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      // This is the last lookup, so a missing webView is reported only when the share icon, title
      // and tvAgain were all found.
      id = R.id.webView;
      TaoliWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new LayoutStudyEvaluateBinding((LinearLayout) rootView, ivShare, title, tvAgain,
          webView);
    }
    // id still holds the constant of the lookup that failed, because each check assigns it right
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
