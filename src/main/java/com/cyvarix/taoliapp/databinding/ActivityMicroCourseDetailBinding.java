/*
 * Wraps activity_micro_course_detail, whose root is a FrameLayout. inflate builds the tree and
 * calls bind. bind looks up comment_action_bar_transcript, comments and title_bar in that order,
 * stops at the first one it cannot find and throws a NullPointerException naming it. Only when all
 * three exist does it return a binding holding them together with the root.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;
import com.hjq.bar.TitleBar;

/**
 * Binds activity_micro_course_detail: the comment list (header included), the title bar over it
 * and the comment action bar.
 */
public final class ActivityMicroCourseDetailBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, which is typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout commentActionBarTranscript;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final TitleBar titleBar;

  private ActivityMicroCourseDetailBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout commentActionBarTranscript, @NonNull RecyclerView comments, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.commentActionBarTranscript = commentActionBarTranscript;
    this.comments = comments;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // it without adding the root.
    View root = inflater.inflate(R.layout.activity_micro_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroCourseDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming exactly the view that failed.
      id = R.id.comment_action_bar_transcript;
      LinearLayout commentActionBarTranscript = ViewBindings.findChildViewById(rootView, id);
      if (commentActionBarTranscript == null) {
        break missingId;
      }

      id = R.id.comments;
      RecyclerView comments = ViewBindings.findChildViewById(rootView, id);
      if (comments == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // findChildViewById searches under the root. If the view with this id is not a TitleBar, the
      // assignment throws ClassCastException.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, after all three lookups have succeeded.
      return new ActivityMicroCourseDetailBinding((FrameLayout) rootView, commentActionBarTranscript, comments, titleBar);
    }
    // If both comments and title_bar are missing, only comments is reported, because the search
    // stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
