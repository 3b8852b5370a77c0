/*
 * Wraps the views of the activity_micro_course_detail1 layout. inflate builds the view tree and
 * passes its root to bind. bind looks up six required child views by id and hands them, with the
 * CoordinatorLayout root, to the private constructor. Every field is set once there and is
 * non-null in any instance, because a missing view ends bind with a NullPointerException before
 * construction.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvarix.taoliapp.R;

public final class ActivityMicroCourseDetail1Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout acCollapsingContent;

  @NonNull
  public final AppBarLayout appbarHeaderContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCommentOptions;

  @NonNull
  public final TextView tvCourseIntroduction;

  @NonNull
  public final TextView tvCourseNodeDetails;

  private ActivityMicroCourseDetail1Binding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout acCollapsingContent,
      @NonNull AppBarLayout appbarHeaderContent, @NonNull Toolbar toolbar,
      @NonNull TextView tvCommentOptions, @NonNull TextView tvCourseIntroduction,
      @NonNull TextView tvCourseNodeDetails) {
    this.rootView = rootView;
    this.acCollapsingContent = acCollapsingContent;
    this.appbarHeaderContent = appbarHeaderContent;
    this.toolbar = toolbar;
    this.tvCommentOptions = tvCommentOptions;
    this.tvCourseIntroduction = tvCourseIntroduction;
    this.tvCourseNodeDetails = tvCourseNodeDetails;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicroCourseDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicroCourseDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting LayoutParams. Attach is false so that the
    // inflater returns the layout root rather than the parent. Attaching is then done by addView,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_micro_course_detail1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicroCourseDetail1Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // id is reassigned before each lookup, so at a break it names the view that failed. For
    // example, if only the toolbar is absent, two lookups pass, id holds R.id.toolbar, and the
    // message names that resource.
    missingId: {
      id = R.id.ac_collapsing_content;
      CollapsingToolbarLayout acCollapsingContent = ViewBindings.findChildViewById(rootView, id);
      if (acCollapsingContent == null) {
        break missingId;
      }

      id = R.id.appbar_header_content;
      AppBarLayout appbarHeaderContent = ViewBindings.findChildViewById(rootView, id);
      if (appbarHeaderContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_comment_options;
      TextView tvCommentOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentOptions == null) {
        break missingId;
      }

      id = R.id.tv_course_introduction;
      TextView tvCourseIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_course_node_details;
      TextView tvCourseNodeDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNodeDetails == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; a root that is not a CoordinatorLayout throws
      // ClassCastException here.
      return new ActivityMicroCourseDetail1Binding((CoordinatorLayout) rootView,
          acCollapsingContent, appbarHeaderContent, toolbar, tvCommentOptions,
          tvCourseIntroduction, tvCourseNodeDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
