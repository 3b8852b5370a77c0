/*
 * Binds the activity_collect layout, a FrameLayout root with eight required descendants, to public
 * final fields. inflate builds the view tree and passes it to bind, which looks up each child by
 * id in a fixed order inside a labeled block. The first lookup that returns null breaks out and
 * throws with that id's resource name. Otherwise the private constructor receives every view, so a
 * constructed binding never holds a null field.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;

public final class ActivityCollectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final FrameLayout flBubble;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llGuide;

  @NonNull
  public final TextView tvSkip;

  private ActivityCollectBinding(@NonNull FrameLayout rootView, @NonNull TextView bubbleText,
      @NonNull FrameLayout flBubble, @NonNull FrameLayout flFragmentContainer,
      @NonNull ImageView icon, @NonNull ImageView image, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llGuide, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.bubbleText = bubbleText;
    this.flBubble = flBubble;
    this.flFragmentContainer = flFragmentContainer;
    this.icon = icon;
    this.image = image;
    this.llContent = llContent;
    this.llGuide = llGuide;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent, if any, only supplies layout params. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the code after the block knows which view was missing.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported.
      // With fl_bubble and tv_skip both absent, the exception names fl_bubble, the second id
      // checked.
      id = R.id.bubble_text;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.fl_bubble;
      FrameLayout flBubble = ViewBindings.findChildViewById(rootView, id);
      if (flBubble == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_guide;
      LinearLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. Reaching here means all eight lookups
      // returned non-null views.
      return new ActivityCollectBinding((FrameLayout) rootView, bubbleText, flBubble,
          flFragmentContainer, icon, image, llContent, llGuide, tvSkip);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message
    // identifies the child view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
