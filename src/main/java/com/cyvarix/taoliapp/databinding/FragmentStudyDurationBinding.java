/*
 * Wraps fragment_study_duration, whose root is a LinearLayout. inflate builds the tree and calls
 * bind. bind looks up six views in the ids' alphabetical order: ll_duration_option, message_list,
 * rl_thirty, tv_sixty, tv_ten and tv_thirty. It returns a binding only when every lookup succeeds;
 * the first miss throws a NullPointerException naming that id.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.study.collect.MessageListView;

/**
 * Binds fragment_study_duration: the chat and the three daily duration answers.
 */
public final class FragmentStudyDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDurationOption;

  /**
   * The binding searches only under its own root, so the message_list id used in other layouts
   * does not clash.
   */
  @NonNull
  public final MessageListView messageList;

  @NonNull
  public final RelativeLayout rlThirty;

  @NonNull
  public final TextView tvSixty;

  @NonNull
  public final TextView tvTen;

  @NonNull
  public final TextView tvThirty;

  /**
   * The constructor is private, so bind is the only way to build a binding and every field is
   * non-null.
   */
  private FragmentStudyDurationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDurationOption, @NonNull MessageListView messageList, @NonNull RelativeLayout rlThirty, @NonNull TextView tvSixty, @NonNull TextView tvTen, @NonNull TextView tvThirty) {
    this.rootView = rootView;
    this.llDurationOption = llDurationOption;
    this.messageList = messageList;
    this.rlThirty = rlThirty;
    this.tvSixty = tvSixty;
    this.tvTen = tvTen;
    this.tvThirty = tvThirty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater takes layout params from parent but leaves the root
    // detached until the optional addView below.
    View root = inflater.inflate(R.layout.fragment_study_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyDurationBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id and then searches. A null result breaks out of the block, so the
    // remaining lookups are skipped.
    missingId: {
      id = R.id.ll_duration_option;
      LinearLayout llDurationOption = ViewBindings.findChildViewById(rootView, id);
      if (llDurationOption == null) {
        break missingId;
      }

      id = R.id.message_list;
      MessageListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.rl_thirty;
      // A view with this id that is not a RelativeLayout makes the assignment throw
      // ClassCastException.
      RelativeLayout rlThirty = ViewBindings.findChildViewById(rootView, id);
      if (rlThirty == null) {
        break missingId;
      }

      id = R.id.tv_sixty;
      TextView tvSixty = ViewBindings.findChildViewById(rootView, id);
      if (tvSixty == null) {
        break missingId;
      }

      id = R.id.tv_ten;
      TextView tvTen = ViewBindings.findChildViewById(rootView, id);
      if (tvTen == null) {
        break missingId;
      }

      id = R.id.tv_thirty;
      // If tv_ten and tv_thirty were both missing, the message would name tv_ten, which is checked
      // first.
      TextView tvThirty = ViewBindings.findChildViewById(rootView, id);
      if (tvThirty == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, with the root cast to LinearLayout.
      return new FragmentStudyDurationBinding((LinearLayout) rootView, llDurationOption, messageList, rlThirty, tvSixty, tvTen, tvThirty);
    }
    // Reached only through a break. getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
