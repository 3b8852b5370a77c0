/*
 * Wraps fragment_study_goal, whose root is a LinearLayout. inflate builds the tree and passes it
 * to bind. bind finds ll_operation, message_list, multiple, option and tv_send in that order and
 * returns a binding holding all five with the root. The first id it cannot find ends the search
 * with a NullPointerException naming it.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.study.collect.GridSelectorView;
import com.cyvarix.taoliapp.study.collect.MessageListView;

/**
 * Binds fragment_study_goal: the chat and, below it, the goal options with their send button.
 */
public final class FragmentStudyGoalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOperation;

  @NonNull
  public final MessageListView messageList;

  @NonNull
  public final TextView multiple;

  /**
   * Typed as GridSelectorView; a view with this id of another type fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final GridSelectorView option;

  @NonNull
  public final TextView tvSend;

  /**
   * The constructor is private, so bind is the only way to build an instance, after every lookup
   * has succeeded.
   */
  private FragmentStudyGoalBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llOperation, @NonNull MessageListView messageList, @NonNull TextView multiple, @NonNull GridSelectorView option, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.llOperation = llOperation;
    this.messageList = messageList;
    this.multiple = multiple;
    this.option = option;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyGoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyGoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends only layout params here; the root is added to it just below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_goal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyGoalBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means that after a break it names the view that was not found.
    missingId: {
      id = R.id.ll_operation;
      LinearLayout llOperation = ViewBindings.findChildViewById(rootView, id);
      if (llOperation == null) {
        break missingId;
      }

      id = R.id.message_list;
      MessageListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.multiple;
      TextView multiple = ViewBindings.findChildViewById(rootView, id);
      if (multiple == null) {
        break missingId;
      }

      id = R.id.option;
      // findChildViewById looks under the root only; an option view elsewhere in the window is not
      // found.
      GridSelectorView option = ViewBindings.findChildViewById(rootView, id);
      if (option == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a LinearLayout for this cast to
      // succeed.
      return new FragmentStudyGoalBinding((LinearLayout) rootView, llOperation, messageList, multiple, option, tvSend);
    }
    // If multiple and tv_send are both absent, only multiple is reported, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
