/*
 * Binds the activity_video_detail layout. inflate builds the tree, and bind finds ten child views
 * by id, from bottom_empty_view through view_bg, before building the instance. The root
 * ConstraintLayout is exposed twice, through getRoot() and through the viewRoot field, and both
 * refer to the same object. Any missing child stops bind with a NullPointerException naming the
 * first absent id, so a constructed binding never has a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoli.fx.widget.ExpendTouchAreaImageView;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.study.video.TaoliVideoView;

public final class ActivityVideoDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomEmptyView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ExpendTouchAreaImageView ivBack;

  @NonNull
  public final ImageView ivJump;

  @NonNull
  public final ImageView ivMascot;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final TaoliVideoView tlVideoView;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView viewBg;

  /**
   * Same object as rootView; bind takes it from the root itself rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout viewRoot;

  private ActivityVideoDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomEmptyView, @NonNull Guideline guideLine,
      @NonNull ExpendTouchAreaImageView ivBack, @NonNull ImageView ivJump,
      @NonNull ImageView ivMascot, @NonNull LinearLayout layoutBottom,
      @NonNull TaoliVideoView tlVideoView, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull ImageView viewBg, @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.bottomEmptyView = bottomEmptyView;
    this.guideLine = guideLine;
    this.ivBack = ivBack;
    this.ivJump = ivJump;
    this.ivMascot = ivMascot;
    this.layoutBottom = layoutBottom;
    this.tlVideoView = tlVideoView;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attach is false so the returned view is the layout
    // root rather than the parent. Attaching, if asked, is done by addView, which fails with a
    // null parent.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The ten lookups run in a fixed order, and id is reassigned before each one. If only
    // tl_video_view is absent, six lookups pass, the break leaves id on R.id.tl_video_view, and
    // the message names it.
    missingId: {
      id = R.id.bottom_empty_view;
      View bottomEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (bottomEmptyView == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ExpendTouchAreaImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_jump;
      ImageView ivJump = ViewBindings.findChildViewById(rootView, id);
      if (ivJump == null) {
        break missingId;
      }

      id = R.id.iv_mascot;
      ImageView ivMascot = ViewBindings.findChildViewById(rootView, id);
      if (ivMascot == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.tl_video_view;
      TaoliVideoView tlVideoView = ViewBindings.findChildViewById(rootView, id);
      if (tlVideoView == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bg;
      ImageView viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's children, so the root's own view
      // is obtained by casting rootView instead of by a lookup.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new ActivityVideoDetailBinding((ConstraintLayout) rootView, bottomEmptyView,
          guideLine, ivBack, ivJump, ivMascot, layoutBottom, tlVideoView, tvSubTitle, tvTitle,
          viewBg, viewRoot);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
