/*
 * Binds the studying-course item layout, whose root is a RoundFrameLayout, to a course name text,
 * a Material LinearProgressIndicator and a progress ratio text. inflate hands the inflated root to
 * bind. bind finds the three children in order and throws, naming the first one it cannot find.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyvarix.taoli.fx.widget.roundlayout.RoundFrameLayout;
import com.cyvarix.taoliapp.R;

public final class LayoutMineStudyingCourseItemBinding implements ViewBinding {
  @NonNull
  private final RoundFrameLayout rootView;

  @NonNull
  public final TextView name;

  /**
   * The view with ID progress must be a LinearProgressIndicator or a subclass of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final TextView progressRatio;

  private LayoutMineStudyingCourseItemBinding(@NonNull RoundFrameLayout rootView,
      @NonNull TextView name, @NonNull LinearProgressIndicator progress,
      @NonNull TextView progressRatio) {
    this.rootView = rootView;
    this.name = name;
    this.progress = progress;
    this.progressRatio = progressRatio;
  }

  @Override
  @NonNull
  public RoundFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineStudyingCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent. attachToParent stays false here
    // because there is no parent to add to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineStudyingCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_mine_studying_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineStudyingCourseItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This resource ID is camelCase progressRatio, unlike the snake_case IDs beside it. The
      // constant must match the layout's ID exactly, or the lookup returns null and bind throws.
      id = R.id.progressRatio;
      TextView progressRatio = ViewBindings.findChildViewById(rootView, id);
      if (progressRatio == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // RoundFrameLayout.
      return new LayoutMineStudyingCourseItemBinding((RoundFrameLayout) rootView, name, progress,
          progressRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
