/*
 * Binds the micro course detail header layout, whose root is a RelativeLayout, to typed fields for
 * its cover images, name, fit description, label flow and collapsible description. The inflate
 * overloads inflate the layout and hand the root to bind. bind resolves all ten child views in a
 * fixed order and constructs the binding only when every one was found. Every field is final and
 * set once in the private constructor, so a binding can only be obtained through inflate or bind.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoli.fx.widget.ShrinkTextView;
import com.cyvarix.taoliapp.R;

import org.apmem.tools.layouts.FlowLayout;

public final class LayoutHeadMicroCourseDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flMicroLabel;

  @NonNull
  public final RelativeLayout halfRoot;

  @NonNull
  public final ImageView ivCoverBlurBg;

  @NonNull
  public final ImageView ivCoverPhoto;

  @NonNull
  public final ImageView ivTextShrinkIcon;

  @NonNull
  public final TextView microFitDes;

  @NonNull
  public final TextView microName;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final RelativeLayout rlMicroDescription;

  @NonNull
  public final ShrinkTextView tvMicroDescription;

  private LayoutHeadMicroCourseDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout flMicroLabel, @NonNull RelativeLayout halfRoot,
      @NonNull ImageView ivCoverBlurBg, @NonNull ImageView ivCoverPhoto,
      @NonNull ImageView ivTextShrinkIcon, @NonNull TextView microFitDes,
      @NonNull TextView microName, @NonNull RelativeLayout rlCover,
      @NonNull RelativeLayout rlMicroDescription, @NonNull ShrinkTextView tvMicroDescription) {
    this.rootView = rootView;
    this.flMicroLabel = flMicroLabel;
    this.halfRoot = halfRoot;
    this.ivCoverBlurBg = ivCoverBlurBg;
    this.ivCoverPhoto = ivCoverPhoto;
    this.ivTextShrinkIcon = ivTextShrinkIcon;
    this.microFitDes = microFitDes;
    this.microName = microName;
    this.rlCover = rlCover;
    this.rlMicroDescription = rlMicroDescription;
    this.tvMicroDescription = tvMicroDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeadMicroCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeadMicroCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachToParent false lets the inflater build layout params for
    // the root from parent without attaching it. Attachment then happens through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_head_micro_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeadMicroCourseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    // Checks run in field order, so when several views are missing only the first is named in the
    // exception. For example, a missing fl_micro_label is reported ahead of a missing half_root.
    missingId: {
      id = R.id.fl_micro_label;
      FlowLayout flMicroLabel = ViewBindings.findChildViewById(rootView, id);
      if (flMicroLabel == null) {
        break missingId;
      }

      id = R.id.half_root;
      RelativeLayout halfRoot = ViewBindings.findChildViewById(rootView, id);
      if (halfRoot == null) {
        break missingId;
      }

      id = R.id.iv_cover_blur_bg;
      ImageView ivCoverBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverBlurBg == null) {
        break missingId;
      }

      id = R.id.iv_cover_photo;
      ImageView ivCoverPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPhoto == null) {
        break missingId;
      }

      id = R.id.iv_text_shrink_icon;
      ImageView ivTextShrinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTextShrinkIcon == null) {
        break missingId;
      }

      id = R.id.micro_fit_des;
      TextView microFitDes = ViewBindings.findChildViewById(rootView, id);
      if (microFitDes == null) {
        break missingId;
      }

      id = R.id.micro_name;
      TextView microName = ViewBindings.findChildViewById(rootView, id);
      if (microName == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_micro_description;
      RelativeLayout rlMicroDescription = ViewBindings.findChildViewById(rootView, id);
      if (rlMicroDescription == null) {
        break missingId;
      }

      id = R.id.tv_micro_description;
      ShrinkTextView tvMicroDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMicroDescription == null) {
        break missingId;
      }

      // The root cast requires layout_head_micro_course_detail to have a RelativeLayout as its top
      // element. Any other root type throws ClassCastException here, and only after all ten
      // lookups have succeeded.
      return new LayoutHeadMicroCourseDetailBinding((RelativeLayout) rootView, flMicroLabel,
          halfRoot, ivCoverBlurBg, ivCoverPhoto, ivTextShrinkIcon, microFitDes, microName, rlCover,
          rlMicroDescription, tvMicroDescription);
    }
    // getResourceName yields the package-qualified entry name, such as
    // com.cyvarix.taoliapp:id/rl_cover, so the message points straight at the layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
