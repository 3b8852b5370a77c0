/*
 * Binds the fragment_study layout to typed, final fields for its app bar, header, refresh layout,
 * category indicator and pager views. inflate inflates the layout, optionally adds it to a parent,
 * and passes the root to bind. bind fetches each child by id in a fixed order and constructs the
 * binding only when every one is present; otherwise it throws with the first missing id's resource
 * name. getRoot returns the bound root as a FrameLayout.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyvarix.taoli.fx.widget.MarqueeTextView;
import com.cyvarix.taoliapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Instances are made only by bind through the private constructor and carry no state besides the
 * view references.
 */
public final class FragmentStudyBinding implements ViewBinding {
    /**
     * The root view for FragmentStudyBinding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Every public field is set once in the constructor and is non-null, since bind refuses to
     * construct when any lookup returns null.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView assess;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final RecyclerView filterMenuTab;
    @NonNull
    public final ImageView grade;
    @NonNull
    public final ImageView headerBg;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final LinearLayout infoBar;
    @NonNull
    public final MarqueeTextView marqueeView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout rightMenuContainer;
    @NonNull
    public final ImageButton searchVideo;
    @NonNull
    public final ImageView state;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout titleContainer;
    /**
     * Typed as plain View, so any view class under this id is accepted.
     */
    @NonNull
    public final View videoCategoryDivider;
    @NonNull
    public final MagicIndicator videoCategoryInd;
    @NonNull
    public final ViewPager2 videoPager;

    /**
     * Argument order must match the call at the end of bind. Several parameters share a type, such
     * as three ImageViews and three LinearLayouts, so a swap compiles silently.
     */
    private FragmentStudyBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
            @NonNull TextView assess, @NonNull ImageView avatar,
            @NonNull RecyclerView filterMenuTab, @NonNull ImageView grade,
            @NonNull ImageView headerBg, @NonNull LinearLayout headerContainer,
            @NonNull LinearLayout infoBar, @NonNull MarqueeTextView marqueeView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout rightMenuContainer,
            @NonNull ImageButton searchVideo, @NonNull ImageView state, @NonNull TextView title,
            @NonNull FrameLayout titleContainer, @NonNull View videoCategoryDivider,
            @NonNull MagicIndicator videoCategoryInd, @NonNull ViewPager2 videoPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.assess = assess;
        this.avatar = avatar;
        this.filterMenuTab = filterMenuTab;
        this.grade = grade;
        this.headerBg = headerBg;
        this.headerContainer = headerContainer;
        this.infoBar = infoBar;
        this.marqueeView = marqueeView;
        this.refreshLayout = refreshLayout;
        this.rightMenuContainer = rightMenuContainer;
        this.searchVideo = searchVideo;
        this.state = state;
        this.title = title;
        this.titleContainer = titleContainer;
        this.videoCategoryDivider = videoCategoryDivider;
        this.videoCategoryInd = videoCategoryInd;
        this.videoPager = videoPager;
    }

  /**
   * Returns the view given to bind, narrowed to FrameLayout.
   */
  @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's LayoutParams during inflation; the inflater never
     * attaches, so it returns the layout root, and attaching is done by addView below.
     */
    @NonNull
    public static FragmentStudyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_study, parent, false);
        // A true attachToParent requires a non-null parent, and the root stays added even if bind
        // then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must come from fragment_study or carry the same ids, and must be a FrameLayout for
     * the cast before construction.
     */
    @NonNull
    public static FragmentStudyBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id left in 'id'.
        int id;
        // Normal completion returns from inside the block, so falling out of it always means a
        // lookup failed.
        missingId:
        {
            // The check order sets which id is reported. If both avatar and grade are absent,
            // avatar is checked earlier and is the one named.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.assess;
            TextView assess = ViewBindings.findChildViewById(rootView, id);
            if (assess == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.filterMenuTab;
            RecyclerView filterMenuTab = ViewBindings.findChildViewById(rootView, id);
            if (filterMenuTab == null) {
                break missingId;
            }

            id = R.id.grade;
            ImageView grade = ViewBindings.findChildViewById(rootView, id);
            if (grade == null) {
                break missingId;
            }

            id = R.id.headerBg;
            ImageView headerBg = ViewBindings.findChildViewById(rootView, id);
            if (headerBg == null) {
                break missingId;
            }

            id = R.id.headerContainer;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.infoBar;
            LinearLayout infoBar = ViewBindings.findChildViewById(rootView, id);
            if (infoBar == null) {
                break missingId;
            }

            id = R.id.marqueeView;
            MarqueeTextView marqueeView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rightMenuContainer;
            LinearLayout rightMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightMenuContainer == null) {
                break missingId;
            }

            id = R.id.searchVideo;
            ImageButton searchVideo = ViewBindings.findChildViewById(rootView, id);
            if (searchVideo == null) {
                break missingId;
            }

            id = R.id.state;
            ImageView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleContainer;
            FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.videoCategoryDivider;
            // Because the target type is View, no ClassCastException can arise here; this lookup
            // fails only when the id is absent.
            View videoCategoryDivider = ViewBindings.findChildViewById(rootView, id);
            if (videoCategoryDivider == null) {
                break missingId;
            }

            id = R.id.videoCategoryInd;
            MagicIndicator videoCategoryInd = ViewBindings.findChildViewById(rootView, id);
            if (videoCategoryInd == null) {
                break missingId;
            }

            id = R.id.videoPager;
            ViewPager2 videoPager = ViewBindings.findChildViewById(rootView, id);
            if (videoPager == null) {
                break missingId;
            }

            // The FrameLayout cast is reached only after all lookups pass, so a wrong root type
            // shows up as ClassCastException only when every id was found.
            return new FragmentStudyBinding((FrameLayout) rootView, appBarLayout, assess, avatar,
                    filterMenuTab, grade, headerBg, headerContainer, infoBar, marqueeView,
                    refreshLayout, rightMenuContainer, searchVideo, state, title, titleContainer,
                    videoCategoryDivider, videoCategoryInd, videoPager);
        }
        // getResourceName turns the numeric id back into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
