/*
 * Holds typed references to the views of the fragment_target_level layout: a frame, a hint image,
 * the chat list, the target level selector and a send label. inflate builds the layout and hands
 * its root to bind. bind looks up each required child by id and creates the binding only when all
 * five are found. A missing child makes bind throw, naming that view's resource.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.study.collect.MessageListView;
import com.cyvarix.taoliapp.study.collect.TargetLevelSelectorView;

/**
 * Binds fragment_target_level: the chat, the target level selector and its send button.
 */
public final class FragmentTargetLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTargetLevel;

  @NonNull
  public final ImageView ivClickHint;

  @NonNull
  public final MessageListView messageList;

  @NonNull
  public final TargetLevelSelectorView targetLevelSelector;

  @NonNull
  public final TextView tvSend;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private FragmentTargetLevelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTargetLevel, @NonNull ImageView ivClickHint, @NonNull MessageListView messageList, @NonNull TargetLevelSelectorView targetLevelSelector, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.flTargetLevel = flTargetLevel;
    this.ivClickHint = ivClickHint;
    this.messageList = messageList;
    this.targetLevelSelector = targetLevelSelector;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTargetLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTargetLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attaching is done in
    // the next step so bind always receives the layout's own root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_target_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTargetLevelBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the first view that was
    // not found. For example, if message_list is absent, fl_target_level and iv_click_hint are
    // found and id ends as R.id.message_list.
    int id;
    missingId: {
      id = R.id.fl_target_level;
      FrameLayout flTargetLevel = ViewBindings.findChildViewById(rootView, id);
      if (flTargetLevel == null) {
        break missingId;
      }

      id = R.id.iv_click_hint;
      ImageView ivClickHint = ViewBindings.findChildViewById(rootView, id);
      if (ivClickHint == null) {
        break missingId;
      }

      id = R.id.message_list;
      MessageListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.target_level_selector;
      TargetLevelSelectorView targetLevelSelector = ViewBindings.findChildViewById(rootView, id);
      if (targetLevelSelector == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of any other type fails
      // here with ClassCastException.
      return new FragmentTargetLevelBinding((LinearLayout) rootView, flTargetLevel, ivClickHint, messageList, targetLevelSelector, tvSend);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
