/*
 * Binds the video card item layout, rooted in a CardView, to fields for its cover image, rating
 * bar, duration, title and watch count. Both inflation paths end in bind, which requires all five
 * children to exist before it constructs the binding. Otherwise bind reports the first absent ID
 * in a NullPointerException.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;
import com.willy.ratingbar.BaseRatingBar;

public final class LayoutItemVideoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * The view at R.id.rating_bar must be a BaseRatingBar or a subclass of it, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvWatchNumber;

  private LayoutItemVideoBinding(@NonNull CardView rootView, @NonNull ImageView ivCover,
      @NonNull BaseRatingBar ratingBar, @NonNull TextView tvDuration,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvWatchNumber) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ratingBar = ratingBar;
    this.tvDuration = tvDuration;
    this.tvVideoTitle = tvVideoTitle;
    this.tvWatchNumber = tvWatchNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is detached and has no parent-derived layout params, so callers
    // must attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forwarded as false so the inflater returns the item root itself rather
    // than the parent. bind needs that root as its starting view.
    View root = inflater.inflate(R.layout.layout_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      // If rating_bar and tv_duration were both missing, id still holds R.id.rating_bar at the
      // break, so only that one is reported.
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_number;
      TextView tvWatchNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNumber == null) {
        break missingId;
      }

      // This line is reached only after every lookup returned non-null, so all the @NonNull fields
      // hold real views.
      return new LayoutItemVideoBinding((CardView) rootView, ivCover, ratingBar, tvDuration,
          tvVideoTitle, tvWatchNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
