/*
 * Binds the fragment_main layout: a FrameLayout root with a ViewPager2, a RadioGroup and three
 * RadioButtons named for the course, study and mine tabs. inflate builds the tree, and bind finds
 * all five child views by id before constructing the instance, so each public field is non-null
 * once the binding exists. The first view found missing, in the order courseTab, mineTab, pager,
 * studyTab, tabContainer, is named in a NullPointerException.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvarix.taoliapp.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton courseTab;

  @NonNull
  public final RadioButton mineTab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RadioButton studyTab;

  @NonNull
  public final RadioGroup tabContainer;

  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull RadioButton courseTab,
      @NonNull RadioButton mineTab, @NonNull ViewPager2 pager, @NonNull RadioButton studyTab,
      @NonNull RadioGroup tabContainer) {
    this.rootView = rootView;
    this.courseTab = courseTab;
    this.mineTab = mineTab;
    this.pager = pager;
    this.studyTab = studyTab;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned and bound; addView then attaches it only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    // The lookup order decides what is reported. With both mineTab and pager absent, the break
    // happens at mineTab, so only mineTab is named.
    missingId: {
      id = R.id.courseTab;
      RadioButton courseTab = ViewBindings.findChildViewById(rootView, id);
      if (courseTab == null) {
        break missingId;
      }

      id = R.id.mineTab;
      RadioButton mineTab = ViewBindings.findChildViewById(rootView, id);
      if (mineTab == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.studyTab;
      RadioButton studyTab = ViewBindings.findChildViewById(rootView, id);
      if (studyTab == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      RadioGroup tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new FragmentMainBinding((FrameLayout) rootView, courseTab, mineTab, pager, studyTab,
          tabContainer);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
