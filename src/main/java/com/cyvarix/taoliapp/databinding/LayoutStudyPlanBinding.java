/*
 * Holds typed references to the views of layout_study_plan: the duration grid, the close icon, the
 * target level selector and the plan send label, all below a LinearLayout root. inflate creates
 * the layout and hands the root to bind. bind resolves all four children in order and builds the
 * binding only when none is missing.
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

import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.study.collect.GridSelectorView;
import com.cyvarix.taoliapp.study.collect.TargetLevelSelectorView;

/**
 * Binds layout_study_plan: the study plan sheet with its target level and daily duration choosers.
 */
public final class LayoutStudyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridSelectorView durationOption;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TargetLevelSelectorView targetLevelSelector;

  @NonNull
  public final TextView tvPlanSend;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private LayoutStudyPlanBinding(@NonNull LinearLayout rootView, @NonNull GridSelectorView durationOption, @NonNull ImageView ivClose, @NonNull TargetLevelSelectorView targetLevelSelector, @NonNull TextView tvPlanSend) {
    this.rootView = rootView;
    this.durationOption = durationOption;
    this.ivClose = ivClose;
    this.targetLevelSelector = targetLevelSelector;
    this.tvPlanSend = tvPlanSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root; a true attachToParent
    // then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_study_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStudyPlanBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so a break leaves the id of the first missing view.
    // For example, if iv_close is absent, duration_option has been found and id is R.id.iv_close.
    int id;
    missingId: {
      id = R.id.duration_option;
      GridSelectorView durationOption = ViewBindings.findChildViewById(rootView, id);
      if (durationOption == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.target_level_selector;
      TargetLevelSelectorView targetLevelSelector = ViewBindings.findChildViewById(rootView, id);
      if (targetLevelSelector == null) {
        break missingId;
      }

      id = R.id.tv_plan_send;
      TextView tvPlanSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanSend == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails with
      // ClassCastException.
      return new LayoutStudyPlanBinding((LinearLayout) rootView, durationOption, ivClose, targetLevelSelector, tvPlanSend);
    }
    // Only reached by a break; the resource name makes the exception say which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
