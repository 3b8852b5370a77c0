/*
 * Binds the video player layout, a ConstraintLayout root holding a StyledPlayerView, a
 * LinearLayout control bar, two ExpendTouchAreaImageView buttons, a SeekBar and a time TextView.
 * The inflate overloads pass the inflated root to bind, which finds the six children by ID. The
 * root is exposed twice, through getRoot and as rootLayout. The binding is built only if every
 * child is present; otherwise the first missing ID is reported.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.cyvarix.taoli.fx.widget.ExpendTouchAreaImageView;
import com.cyvarix.taoliapp.R;

public final class LayoutTaoliVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpendTouchAreaImageView ivBottomPlay;

  @NonNull
  public final ExpendTouchAreaImageView ivFullScreen;

  @NonNull
  public final LinearLayout layoutControlBar;

  @NonNull
  public final StyledPlayerView playerView;

  /**
   * Holds the same object as rootView, exposed publicly under its own field name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvTime;

  private LayoutTaoliVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpendTouchAreaImageView ivBottomPlay,
      @NonNull ExpendTouchAreaImageView ivFullScreen, @NonNull LinearLayout layoutControlBar,
      @NonNull StyledPlayerView playerView, @NonNull ConstraintLayout rootLayout,
      @NonNull SeekBar seekbar, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBottomPlay = ivBottomPlay;
    this.ivFullScreen = ivFullScreen;
    this.layoutControlBar = layoutControlBar;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.seekbar = seekbar;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaoliVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaoliVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the ConstraintLayout root itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.layout_taoli_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaoliVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_bottom_play;
      ExpendTouchAreaImageView ivBottomPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomPlay == null) {
        break missingId;
      }

      id = R.id.iv_full_screen;
      ExpendTouchAreaImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.layout_control_bar;
      LinearLayout layoutControlBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, because findChildViewById only looks among
      // descendants and could never return the root itself. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, before seekbar is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same reference, so getRoot() == rootLayout holds for
      // every binding.
      return new LayoutTaoliVideoBinding((ConstraintLayout) rootView, ivBottomPlay, ivFullScreen,
          layoutControlBar, playerView, rootLayout, seekbar, tvTime);
    }
    // For example, a layout that lacks tv_time but is otherwise complete yields a message naming
    // com.cyvarix.taoliapp:id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
