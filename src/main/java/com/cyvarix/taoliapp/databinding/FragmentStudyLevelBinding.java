/*
 * Wraps fragment_study_level, whose root is a LinearLayout holding thirteen bound views. inflate
 * builds the tree and passes it to bind. bind looks each view up by id in alphabetical order, from
 * hsk_level to tv_send, and returns a binding only when every one is found. At the first miss it
 * stops and throws a NullPointerException naming that id. The views are exposed as public final
 * fields, fixed for the binding's life.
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
import com.cyvarix.taoliapp.study.collect.HskLevelSelectorView;
import com.cyvarix.taoliapp.study.collect.MessageListView;

/**
 * Binds fragment_study_level: the chat, the four level answers, the test chooser and the HSK level
 * and score choosers.
 */
public final class FragmentStudyLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HskLevelSelectorView hskLevel;

  /**
   * hskScore and testOption share the GridSelectorView type and differ only by the id they were
   * found under.
   */
  @NonNull
  public final GridSelectorView hskScore;

  @NonNull
  public final TextView hskSend;

  @NonNull
  public final LinearLayout llLevelOption;

  @NonNull
  public final LinearLayout llTestOperation;

  @NonNull
  public final MessageListView messageList;

  @NonNull
  public final GridSelectorView testOption;

  /**
   * The testing, tvSend and hskSend fields are all TextViews, told apart only by id, so a layout
   * change that swaps ids would silently swap them.
   */
  @NonNull
  public final TextView testing;

  @NonNull
  public final TextView tvHaveTaken;

  @NonNull
  public final TextView tvHskScoreTitle;

  @NonNull
  public final TextView tvLearnedSome;

  @NonNull
  public final TextView tvNotLearned;

  @NonNull
  public final TextView tvSend;

  /**
   * The constructor takes the root plus the thirteen views in lookup order. It is private, so
   * every instance comes from bind with all fields non-null.
   */
  private FragmentStudyLevelBinding(@NonNull LinearLayout rootView, @NonNull HskLevelSelectorView hskLevel, @NonNull GridSelectorView hskScore, @NonNull TextView hskSend, @NonNull LinearLayout llLevelOption, @NonNull LinearLayout llTestOperation, @NonNull MessageListView messageList, @NonNull GridSelectorView testOption, @NonNull TextView testing, @NonNull TextView tvHaveTaken, @NonNull TextView tvHskScoreTitle, @NonNull TextView tvLearnedSome, @NonNull TextView tvNotLearned, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.hskLevel = hskLevel;
    this.hskScore = hskScore;
    this.hskSend = hskSend;
    this.llLevelOption = llLevelOption;
    this.llTestOperation = llTestOperation;
    this.messageList = messageList;
    this.testOption = testOption;
    this.testing = testing;
    this.tvHaveTaken = tvHaveTaken;
    this.tvHskScoreTitle = tvHskScoreTitle;
    this.tvLearnedSome = tvLearnedSome;
    this.tvNotLearned = tvNotLearned;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent provides only layout params, and the root is added below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_study_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudyLevelBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share this labelled block. Any null result breaks straight to the throw,
    // and later ids are never searched.
    missingId: {
      id = R.id.hsk_level;
      // A view with this id that is not an HskLevelSelectorView makes the assignment throw
      // ClassCastException.
      HskLevelSelectorView hskLevel = ViewBindings.findChildViewById(rootView, id);
      if (hskLevel == null) {
        break missingId;
      }

      id = R.id.hsk_score;
      GridSelectorView hskScore = ViewBindings.findChildViewById(rootView, id);
      if (hskScore == null) {
        break missingId;
      }

      id = R.id.hsk_send;
      TextView hskSend = ViewBindings.findChildViewById(rootView, id);
      if (hskSend == null) {
        break missingId;
      }

      id = R.id.ll_level_option;
      LinearLayout llLevelOption = ViewBindings.findChildViewById(rootView, id);
      if (llLevelOption == null) {
        break missingId;
      }

      id = R.id.ll_test_operation;
      LinearLayout llTestOperation = ViewBindings.findChildViewById(rootView, id);
      if (llTestOperation == null) {
        break missingId;
      }

      id = R.id.message_list;
      // The search covers only this binding's root, so the message_list id in other layouts does
      // not interfere.
      MessageListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.test_option;
      GridSelectorView testOption = ViewBindings.findChildViewById(rootView, id);
      if (testOption == null) {
        break missingId;
      }

      id = R.id.testing;
      TextView testing = ViewBindings.findChildViewById(rootView, id);
      if (testing == null) {
        break missingId;
      }

      id = R.id.tv_have_taken;
      TextView tvHaveTaken = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveTaken == null) {
        break missingId;
      }

      id = R.id.tv_hsk_score_title;
      TextView tvHskScoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHskScoreTitle == null) {
        break missingId;
      }

      id = R.id.tv_learned_some;
      TextView tvLearnedSome = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnedSome == null) {
        break missingId;
      }

      id = R.id.tv_not_learned;
      TextView tvNotLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLearned == null) {
        break missingId;
      }

      id = R.id.tv_send;
      // tv_send is the last id checked; a missing tv_send is reported only if every earlier view
      // was found.
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root is cast to LinearLayout, so a
      // root of another type throws here.
      return new FragmentStudyLevelBinding((LinearLayout) rootView, hskLevel, hskScore, hskSend, llLevelOption, llTestOperation, messageList, testOption, testing, tvHaveTaken, tvHskScoreTitle, tvLearnedSome, tvNotLearned, tvSend);
    }
    // If hsk_send and testing are both missing, the message names hsk_send, because lookups follow
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
