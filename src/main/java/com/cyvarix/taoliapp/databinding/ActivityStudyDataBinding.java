/*
 * Wraps activity_study_data, whose root is a ScrollView. inflate builds the tree and hands it to
 * bind. bind looks up chart_learn_num, chart_learn_time and tv_days in turn and returns a binding
 * holding all three with the root, or throws a NullPointerException naming the first id it could
 * not find.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.study.data.BarChartLayout;

/**
 * Binds activity_study_data: the study day count and the two bar chart cards.
 */
public final class ActivityStudyDataBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Both chart fields share the BarChartLayout type and differ only by the id they were found
   * under.
   */
  @NonNull
  public final BarChartLayout chartLearnNum;

  @NonNull
  public final BarChartLayout chartLearnTime;

  @NonNull
  public final TextView tvDays;

  private ActivityStudyDataBinding(@NonNull ScrollView rootView, @NonNull BarChartLayout chartLearnNum, @NonNull BarChartLayout chartLearnTime, @NonNull TextView tvDays) {
    this.rootView = rootView;
    this.chartLearnNum = chartLearnNum;
    this.chartLearnTime = chartLearnTime;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the root is added to it below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_study_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labelled block lets any failed lookup jump straight to the throw, with id naming that
      // view.
      id = R.id.chart_learn_num;
      BarChartLayout chartLearnNum = ViewBindings.findChildViewById(rootView, id);
      if (chartLearnNum == null) {
        break missingId;
      }

      id = R.id.chart_learn_time;
      // A view with this id that is not a BarChartLayout makes the assignment throw
      // ClassCastException.
      BarChartLayout chartLearnTime = ViewBindings.findChildViewById(rootView, id);
      if (chartLearnTime == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root is cast to ScrollView, so any other root
      // type throws here.
      return new ActivityStudyDataBinding((ScrollView) rootView, chartLearnNum, chartLearnTime, tvDays);
    }
    // Only the first missing id is reported; later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
