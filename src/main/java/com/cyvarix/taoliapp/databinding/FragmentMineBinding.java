/*
 * Binds the fragment_mine layout to typed, final view fields so callers reach each child view
 * without repeated lookups. Callers either go through inflate, which inflates the layout,
 * optionally adds it to a parent and then binds it, or call bind on a view already inflated from
 * that layout. bind looks up every child id in a fixed order and builds an instance through the
 * private constructor only when all of them are found. The first id that is not found ends the
 * lookups with an exception naming it. The root is cast to FrameLayout and handed back by getRoot.
 */
package com.cyvarix.taoliapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cyvarix.taoli.fx.widget.ScrollChangeView;
import com.cyvarix.taoli.fx.widget.roundlayout.RoundFrameLayout;
import com.cyvarix.taoliapp.R;

/**
 * The only way to get an instance is bind, the single caller of the private constructor. An
 * instance holds nothing but the view references set there, so it lives exactly as long as the
 * view tree it was bound to.
 */
public final class FragmentMineBinding implements ViewBinding {
    /**
     * The root view for FragmentMineBinding.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Each public field holds the view that bind found under the id of the same name. None can be
     * null on a constructed instance, because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final TextView aboutTaoli;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView collectedWord;
    @NonNull
    public final ImageButton help;
    @NonNull
    public final TextView likedVideo;
    @NonNull
    public final TextView listenerDuration;
    @NonNull
    public final TextView listenerDurationDesc;
    @NonNull
    public final TextView loginDay;
    @NonNull
    public final TextView offlineCourse;
    @NonNull
    public final RoundFrameLayout otherPanel;
    @NonNull
    public final TextView purchasedCourse;
    @NonNull
    public final TextView readDuration;
    @NonNull
    public final TextView readDurationDesc;
    @NonNull
    public final ScrollChangeView scroller;
    @NonNull
    public final TextView settings;
    @NonNull
    public final TextView shareApp;
    @NonNull
    public final ImageView studyAlarmClock;
    @NonNull
    public final TextView studyDataEntry;
    @NonNull
    public final RoundFrameLayout studyPlanPanel;
    @NonNull
    public final TextView studyWordDuration;
    @NonNull
    public final TextView studyWordDurationDesc;
    @NonNull
    public final TextView studyingCourse;
    /**
     * studyingCourse, the TextView above, and studyingCourses, this RecyclerView, are distinct
     * views with distinct ids that differ only by the trailing s, so check which one an edit
     * targets.
     */
    @NonNull
    public final RecyclerView studyingCourses;
    @NonNull
    public final TextView title;
    @NonNull
    public final FrameLayout titleBar;
    @NonNull
    public final TextView todayStudy;
    /**
     * A Material CircularProgressIndicator. The two TextViews that follow, for its text and title,
     * are separate views and are not updated by it.
     */
    @NonNull
    public final CircularProgressIndicator todayStudyProgress;
    @NonNull
    public final TextView todayStudyProgressText;
    @NonNull
    public final TextView todayStudyProgressTitle;
    @NonNull
    public final RoundFrameLayout toolPanel;
    @NonNull
    public final TextView tools;
    @NonNull
    public final ImageView topBg;
    @NonNull
    public final TextView updateVideo;
    @NonNull
    public final TextView username;
    @NonNull
    public final TextView visitVideoDuration;
    @NonNull
    public final TextView visitVideoDurationDesc;
    @NonNull
    public final TextView visitedVideo;

    /**
     * Stores the references without checks, since bind has already rejected nulls. Many parameters
     * share the type TextView, so if two arguments are swapped here or in bind's call, the code
     * still compiles but the fields point at the wrong views; keep the two orders in step.
     */
    private FragmentMineBinding(@NonNull FrameLayout rootView, @NonNull TextView aboutTaoli,
            @NonNull ImageView avatar, @NonNull TextView collectedWord, @NonNull ImageButton help,
            @NonNull TextView likedVideo, @NonNull TextView listenerDuration,
            @NonNull TextView listenerDurationDesc, @NonNull TextView loginDay,
            @NonNull TextView offlineCourse, @NonNull RoundFrameLayout otherPanel,
            @NonNull TextView purchasedCourse, @NonNull TextView readDuration,
            @NonNull TextView readDurationDesc, @NonNull ScrollChangeView scroller,
            @NonNull TextView settings, @NonNull TextView shareApp,
            @NonNull ImageView studyAlarmClock, @NonNull TextView studyDataEntry,
            @NonNull RoundFrameLayout studyPlanPanel, @NonNull TextView studyWordDuration,
            @NonNull TextView studyWordDurationDesc, @NonNull TextView studyingCourse,
            @NonNull RecyclerView studyingCourses, @NonNull TextView title,
            @NonNull FrameLayout titleBar, @NonNull TextView todayStudy,
            @NonNull CircularProgressIndicator todayStudyProgress,
            @NonNull TextView todayStudyProgressText, @NonNull TextView todayStudyProgressTitle,
            @NonNull RoundFrameLayout toolPanel, @NonNull TextView tools,
            @NonNull ImageView topBg, @NonNull TextView updateVideo, @NonNull TextView username,
            @NonNull TextView visitVideoDuration, @NonNull TextView visitVideoDurationDesc,
            @NonNull TextView visitedVideo) {
        this.rootView = rootView;
        this.aboutTaoli = aboutTaoli;
        this.avatar = avatar;
        this.collectedWord = collectedWord;
        this.help = help;
        this.likedVideo = likedVideo;
        this.listenerDuration = listenerDuration;
        this.listenerDurationDesc = listenerDurationDesc;
        this.loginDay = loginDay;
        this.offlineCourse = offlineCourse;
        this.otherPanel = otherPanel;
        this.purchasedCourse = purchasedCourse;
        this.readDuration = readDuration;
        this.readDurationDesc = readDurationDesc;
        this.scroller = scroller;
        this.settings = settings;
        this.shareApp = shareApp;
        this.studyAlarmClock = studyAlarmClock;
        this.studyDataEntry = studyDataEntry;
        this.studyPlanPanel = studyPlanPanel;
        this.studyWordDuration = studyWordDuration;
        this.studyWordDurationDesc = studyWordDurationDesc;
        this.studyingCourse = studyingCourse;
        this.studyingCourses = studyingCourses;
        this.title = title;
        this.titleBar = titleBar;
        this.todayStudy = todayStudy;
        this.todayStudyProgress = todayStudyProgress;
        this.todayStudyProgressText = todayStudyProgressText;
        this.todayStudyProgressTitle = todayStudyProgressTitle;
        this.toolPanel = toolPanel;
        this.tools = tools;
        this.topBg = topBg;
        this.updateVideo = updateVideo;
        this.username = username;
        this.visitVideoDuration = visitVideoDuration;
        this.visitVideoDurationDesc = visitVideoDurationDesc;
        this.visitedVideo = visitedVideo;
    }

  /**
   * Returns the same view that was passed to bind, typed as FrameLayout, which narrows the View
   * return type declared by ViewBinding.
   */
  @Override
    @NonNull
    public FrameLayout getRoot() {
      return rootView;
    }

    /**
     * With no parent, the inflater cannot generate LayoutParams from the root's layout_
     * attributes, so the caller must supply params when it adds the root to a container later.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets matching LayoutParams. Attaching
     * stays false there, so the inflater returns the layout root itself rather than the parent,
     * and attaching is done explicitly below.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // If attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the add, so when bind throws, root has already been added to
        // parent.
        return bind(root);
    }

    /**
     * rootView must be the root of a view inflated from fragment_mine, or of any tree that has the
     * same ids, and it must be a FrameLayout for the final cast to succeed.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block with its id left in 'id'.
        int id;
        // The return at the end of this labeled block is its only normal exit, so the code after
        // the block runs only when a break leaves it.
        missingId:
        {
            // Lookups run in declaration order, which decides the reported id when several views
            // are missing. If both avatar and help are absent, the avatar check breaks first, so
            // id holds R.id.avatar and help is never looked up.
            id = R.id.aboutTaoli;
            // findChildViewById is generic, so this assignment casts the result to TextView. A
            // view that exists under this id with another type throws ClassCastException instead
            // of taking the missing-view path.
            TextView aboutTaoli = ViewBindings.findChildViewById(rootView, id);
            if (aboutTaoli == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.collectedWord;
            TextView collectedWord = ViewBindings.findChildViewById(rootView, id);
            if (collectedWord == null) {
                break missingId;
            }

            id = R.id.help;
            ImageButton help = ViewBindings.findChildViewById(rootView, id);
            if (help == null) {
                break missingId;
            }

            id = R.id.likedVideo;
            TextView likedVideo = ViewBindings.findChildViewById(rootView, id);
            if (likedVideo == null) {
                break missingId;
            }

            id = R.id.listenerDuration;
            TextView listenerDuration = ViewBindings.findChildViewById(rootView, id);
            if (listenerDuration == null) {
                break missingId;
            }

            id = R.id.listenerDurationDesc;
            TextView listenerDurationDesc = ViewBindings.findChildViewById(rootView, id);
            if (listenerDurationDesc == null) {
                break missingId;
            }

            id = R.id.loginDay;
            TextView loginDay = ViewBindings.findChildViewById(rootView, id);
            if (loginDay == null) {
                break missingId;
            }

            id = R.id.offlineCourse;
            TextView offlineCourse = ViewBindings.findChildViewById(rootView, id);
            if (offlineCourse == null) {
                break missingId;
            }

            id = R.id.otherPanel;
            RoundFrameLayout otherPanel = ViewBindings.findChildViewById(rootView, id);
            if (otherPanel == null) {
                break missingId;
            }

            id = R.id.purchasedCourse;
            TextView purchasedCourse = ViewBindings.findChildViewById(rootView, id);
            if (purchasedCourse == null) {
                break missingId;
            }

            id = R.id.readDuration;
            TextView readDuration = ViewBindings.findChildViewById(rootView, id);
            if (readDuration == null) {
                break missingId;
            }

            id = R.id.readDurationDesc;
            TextView readDurationDesc = ViewBindings.findChildViewById(rootView, id);
            if (readDurationDesc == null) {
                break missingId;
            }

            id = R.id.scroller;
            ScrollChangeView scroller = ViewBindings.findChildViewById(rootView, id);
            if (scroller == null) {
                break missingId;
            }

            id = R.id.settings;
            TextView settings = ViewBindings.findChildViewById(rootView, id);
            if (settings == null) {
                break missingId;
            }

            id = R.id.shareApp;
            TextView shareApp = ViewBindings.findChildViewById(rootView, id);
            if (shareApp == null) {
                break missingId;
            }

            id = R.id.studyAlarmClock;
            ImageView studyAlarmClock = ViewBindings.findChildViewById(rootView, id);
            if (studyAlarmClock == null) {
                break missingId;
            }

            id = R.id.studyDataEntry;
            TextView studyDataEntry = ViewBindings.findChildViewById(rootView, id);
            if (studyDataEntry == null) {
                break missingId;
            }

            id = R.id.studyPlanPanel;
            RoundFrameLayout studyPlanPanel = ViewBindings.findChildViewById(rootView, id);
            if (studyPlanPanel == null) {
                break missingId;
            }

            id = R.id.studyWordDuration;
            TextView studyWordDuration = ViewBindings.findChildViewById(rootView, id);
            if (studyWordDuration == null) {
                break missingId;
            }

            id = R.id.studyWordDurationDesc;
            TextView studyWordDurationDesc = ViewBindings.findChildViewById(rootView, id);
            if (studyWordDurationDesc == null) {
                break missingId;
            }

            id = R.id.studyingCourse;
            TextView studyingCourse = ViewBindings.findChildViewById(rootView, id);
            if (studyingCourse == null) {
                break missingId;
            }

            id = R.id.studyingCourses;
            // Fetched as a RecyclerView; the binding does not set its adapter or layout manager.
            RecyclerView studyingCourses = ViewBindings.findChildViewById(rootView, id);
            if (studyingCourses == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleBar;
            FrameLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.todayStudy;
            TextView todayStudy = ViewBindings.findChildViewById(rootView, id);
            if (todayStudy == null) {
                break missingId;
            }

            id = R.id.todayStudyProgress;
            CircularProgressIndicator todayStudyProgress = ViewBindings.findChildViewById(rootView, id);
            if (todayStudyProgress == null) {
                break missingId;
            }

            id = R.id.todayStudyProgressText;
            TextView todayStudyProgressText = ViewBindings.findChildViewById(rootView, id);
            if (todayStudyProgressText == null) {
                break missingId;
            }

            id = R.id.todayStudyProgressTitle;
            TextView todayStudyProgressTitle = ViewBindings.findChildViewById(rootView, id);
            if (todayStudyProgressTitle == null) {
                break missingId;
            }

            id = R.id.toolPanel;
            RoundFrameLayout toolPanel = ViewBindings.findChildViewById(rootView, id);
            if (toolPanel == null) {
                break missingId;
            }

            id = R.id.tools;
            TextView tools = ViewBindings.findChildViewById(rootView, id);
            if (tools == null) {
                break missingId;
            }

            id = R.id.topBg;
            ImageView topBg = ViewBindings.findChildViewById(rootView, id);
            if (topBg == null) {
                break missingId;
            }

            id = R.id.updateVideo;
            TextView updateVideo = ViewBindings.findChildViewById(rootView, id);
            if (updateVideo == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.visitVideoDuration;
            TextView visitVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (visitVideoDuration == null) {
                break missingId;
            }

            id = R.id.visitVideoDurationDesc;
            TextView visitVideoDurationDesc = ViewBindings.findChildViewById(rootView, id);
            if (visitVideoDurationDesc == null) {
                break missingId;
            }

            id = R.id.visitedVideo;
            TextView visitedVideo = ViewBindings.findChildViewById(rootView, id);
            if (visitedVideo == null) {
                break missingId;
            }

            // rootView is cast only here, after every lookup has succeeded. A root that is not a
            // FrameLayout therefore fails with ClassCastException only once all ids were found.
            return new FragmentMineBinding((FrameLayout) rootView, aboutTaoli, avatar, collectedWord,
                    help, likedVideo, listenerDuration, listenerDurationDesc, loginDay,
                    offlineCourse, otherPanel, purchasedCourse, readDuration, readDurationDesc,
                    scroller, settings, shareApp, studyAlarmClock, studyDataEntry, studyPlanPanel,
                    studyWordDuration, studyWordDurationDesc, studyingCourse, studyingCourses, title,
                    titleBar, todayStudy, todayStudyProgress, todayStudyProgressText,
                    todayStudyProgressTitle, toolPanel, tools, topBg, updateVideo, username,
                    visitVideoDuration, visitVideoDurationDesc, visitedVideo);
        }
        // Resources.getResourceName returns the full package:type/entry name of the id, for
        // example the entry avatar when that lookup failed. id always holds one of the R.id
        // constants assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException whose message names the first missing view, not an
        // error from the lookup itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
