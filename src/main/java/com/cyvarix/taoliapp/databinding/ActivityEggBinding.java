/*
 * Binds the activity_egg layout, whose root is a FrameLayout, to nine typed child views, among
 * them a RadioGroup and four RadioButtons. inflate produces the tree and delegates to bind, which
 * checks each id in turn. bind either builds the binding with every view or throws, naming the
 * first id not found, so no field of a built binding is null.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvarix.taoliapp.R;

public final class ActivityEggBinding implements ViewBinding {
  /**
   * Not a public field; callers get it through getRoot, typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView apkInfo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RadioButton debugServer;

  @NonNull
  public final RadioButton grayServer;

  @NonNull
  public final EditText input;

  @NonNull
  public final RadioButton prevServer;

  @NonNull
  public final RadioButton releaseServer;

  @NonNull
  public final TextView serverEnv;

  @NonNull
  public final RadioGroup serverEnvRg;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each parameter.
   */
  private ActivityEggBinding(@NonNull FrameLayout rootView, @NonNull TextView apkInfo,
      @NonNull ConstraintLayout container, @NonNull RadioButton debugServer,
      @NonNull RadioButton grayServer, @NonNull EditText input, @NonNull RadioButton prevServer,
      @NonNull RadioButton releaseServer, @NonNull TextView serverEnv,
      @NonNull RadioGroup serverEnvRg) {
    this.rootView = rootView;
    this.apkInfo = apkInfo;
    this.container = container;
    this.debugServer = debugServer;
    this.grayServer = grayServer;
    this.input = input;
    this.prevServer = prevServer;
    this.releaseServer = releaseServer;
    this.serverEnv = serverEnv;
    this.serverEnvRg = serverEnvRg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEggBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent supplying layout params only. Attachment is done by addView,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_egg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEggBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. A break leaves it at the first missing id, which the code
    // after the block reports.
    int id;
    missingId: {
      id = R.id.apkInfo;
      TextView apkInfo = ViewBindings.findChildViewById(rootView, id);
      if (apkInfo == null) {
        break missingId;
      }

      // The lookup result is assigned to ConstraintLayout, so a view of another class under this
      // id fails with ClassCastException here rather than at use.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.debugServer;
      RadioButton debugServer = ViewBindings.findChildViewById(rootView, id);
      if (debugServer == null) {
        break missingId;
      }

      id = R.id.grayServer;
      RadioButton grayServer = ViewBindings.findChildViewById(rootView, id);
      if (grayServer == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.prevServer;
      RadioButton prevServer = ViewBindings.findChildViewById(rootView, id);
      if (prevServer == null) {
        break missingId;
      }

      id = R.id.releaseServer;
      RadioButton releaseServer = ViewBindings.findChildViewById(rootView, id);
      if (releaseServer == null) {
        break missingId;
      }

      id = R.id.serverEnv;
      TextView serverEnv = ViewBindings.findChildViewById(rootView, id);
      if (serverEnv == null) {
        break missingId;
      }

      // The RadioGroup is looked up separately from its buttons; all five must be present under
      // the root for the binding to be built.
      id = R.id.serverEnvRg;
      RadioGroup serverEnvRg = ViewBindings.findChildViewById(rootView, id);
      if (serverEnvRg == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires activity_egg's top element to be one. All nine
      // lookups above have succeeded by this point.
      return new ActivityEggBinding((FrameLayout) rootView, apkInfo, container, debugServer,
          grayServer, input, prevServer, releaseServer, serverEnv, serverEnvRg);
    }
    // The failure message joins the fixed prefix with the resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
