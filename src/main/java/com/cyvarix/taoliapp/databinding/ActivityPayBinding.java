/*
 * Holds the three views of the activity_pay layout, including a Stripe CardMultilineWidget and the
 * pay button. inflate creates the tree and hands the root to bind. bind finds each view by id in
 * the order input, input_container, pay, and throws on the first one absent.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;
import com.stripe.android.view.CardMultilineWidget;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardMultilineWidget input;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final Button pay;

  private ActivityPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardMultilineWidget input, @NonNull FrameLayout inputContainer,
      @NonNull Button pay) {
    this.rootView = rootView;
    this.input = input;
    this.inputContainer = inputContainer;
    this.pay = pay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no LayoutParams from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, is returned and bound; addView then
    // attaches it if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // If the widget and container are found but the pay button is not, id still holds R.id.pay at
    // the break, so the exception names pay.
    missingId: {
      id = R.id.input;
      CardMultilineWidget input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_container;
      FrameLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast with
      // ClassCastException.
      return new ActivityPayBinding((ConstraintLayout) rootView, input, inputContainer, pay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
