/*
 * Holds typed references to the views of layout_chinese_test_input, whose FrameLayout root holds a
 * name EditText and a send TextView. inflate creates the layout and passes its root to bind. bind
 * needs both children and throws NullPointerException naming the first id it cannot find.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;

/**
 * Binds layout_chinese_test_input: a full-size clickable root holding the test name input and its
 * send button.
 */
public final class LayoutChineseTestInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView tvSend;

  private LayoutChineseTestInputBinding(@NonNull FrameLayout rootView, @NonNull EditText editName, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.editName = editName;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChineseTestInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChineseTestInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so bind gets the layout's root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_chinese_test_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChineseTestInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run edit_name, then tv_send. A null result breaks out with id still set to the
    // missing view's id.
    missingId: {
      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast expects the root view to be a FrameLayout; any other root type fails here.
      return new LayoutChineseTestInputBinding((FrameLayout) rootView, editName, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
