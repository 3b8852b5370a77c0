/*
 * Binds the fragment_study_video_list layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView and a StatusView. bind casts the root first, then looks up the two children by id,
 * constructs the binding only when both exist, and otherwise throws naming the first missing id.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.cyvarix.taoli.fx.widget.StatusView;
import com.cyvarix.taoliapp.R;

public final class FragmentStudyVideoListBinding implements ViewBinding {
    /**
     * Holds the same object as refreshLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvVideo;
    @NonNull
    public final StatusView statusView;

    private FragmentStudyVideoListBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvVideo,
            @NonNull StatusView statusView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvVideo = rvVideo;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStudyVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStudyVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_study_video_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStudyVideoListBinding bind(@NonNull View rootView) {
        // The root view itself is the refresh layout.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

        // Left holding the last id tried, which after a break is the one that was not found.
        int id;
        missingId:
        {
            // Checked before status_view, so when both are missing the message names rv_video.
            id = R.id.rv_video;
            RecyclerView rvVideo = ViewBindings.findChildViewById(rootView, id);
            if (rvVideo == null) {
                break missingId;
            }

            id = R.id.status_view;
            StatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            // The root was already cast above, so a root of another type fails with
            // ClassCastException before any child lookup runs.
            return new FragmentStudyVideoListBinding((SmartRefreshLayout) rootView, refreshLayout,
                    rvVideo, statusView);
        }
        // The message carries the full resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
