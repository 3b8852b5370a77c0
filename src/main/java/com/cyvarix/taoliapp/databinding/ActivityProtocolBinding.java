/*
 * Wraps activity_protocol, whose root is a LinearLayout holding three TextViews. inflate builds
 * the tree and passes it to bind. bind finds agree, disagree and protocol in that order and
 * returns a binding only when all three are present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;

/**
 * Binding for activity_protocol: the bulletin text with its two links and the agree/disagree
 * buttons.
 */
public final class ActivityProtocolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are final and set once in the private constructor, so a binding always refers to
   * the views found at bind time.
   */
  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView disagree;

  @NonNull
  public final TextView protocol;

  private ActivityProtocolBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView disagree, @NonNull TextView protocol) {
    this.rootView = rootView;
    this.agree = agree;
    this.disagree = disagree;
    this.protocol = protocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, and parent is used only for layout params unless
    // attachToParent adds it.
    View root = inflater.inflate(R.layout.activity_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtocolBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing view's id for the
      // message.
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.disagree;
      TextView disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      id = R.id.protocol;
      TextView protocol = ViewBindings.findChildViewById(rootView, id);
      if (protocol == null) {
        break missingId;
      }

      // Reached only when agree, disagree and protocol were all found. The root must be a
      // LinearLayout for the cast to succeed.
      return new ActivityProtocolBinding((LinearLayout) rootView, agree, disagree, protocol);
    }
    // With agree present but disagree missing, the message names disagree and protocol is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
