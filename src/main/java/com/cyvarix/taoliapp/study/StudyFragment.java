/*
 * Shows the study tab: a collapsing header with the user's avatar, a grade or assessment badge and
 * a study-progress marquee, above a ViewPager2 with one video-list page per video category, a tab
 * strip and an optional row of filter chips. StudyViewModel supplies categories, the selected
 * index, header data and popup data through LiveData that bindViewModel observes. onViewCreated
 * builds the navigator and adapters before that binding starts, and one category list is shared by
 * the pager adapter and the navigator adapter. Each page selection stores its index in
 * oldVideoCategoryIndex, which later lookups use to reach the visible page's
 * StudyVideoListViewModel for refresh and filter events, and it resizes the header to match the
 * filter row's visibility.
 */
package com.cyvarix.taoliapp.study;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cyvarix.taoli.feat.domain.entity.HomeStudyDataEntity;
import com.cyvarix.taoli.feat.domain.entity.VideoCategoryEntity;
import com.cyvarix.taoli.feat.domain.local.UserCenter;
import com.cyvarix.taoli.fx.common.util.DimensionUtils;
import com.cyvarix.taoli.fx.common.util.SpannableUtils;
import com.cyvarix.taoli.fx.common.util.ViewUtils;
import com.cyvarix.taoli.fx.imageloader.ImageLoader;
import com.cyvarix.taoli.fx.mvi.internal.fragment.WrapperFragment;
import com.cyvarix.taoli.fx.widget.GradientLinePagerIndicator;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.FragmentStudyBinding;
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper;
import com.cyvarix.taoliapp.study.video.StudyVideoListFragment;
import com.cyvarix.taoliapp.study.video.StudyVideoListViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.simple.eventbus.Subscriber;

import static com.cyvarix.taoli.fx.mvi.internal.FeatFlagSwitcherKt.FEAT_FLAG_EVENT_BUS;
import static com.cyvarix.taoli.fx.mvi.internal.FeatFlagSwitcherKt.FEAT_FLAG_STATUS;

/**
 * 学习列表
 */
@SuppressWarnings("unchecked")
public class StudyFragment extends WrapperFragment<FragmentStudyBinding, StudyViewModel> {

    /**
     * 跑马灯间隔
     */
    private static final String MARQUEE_INTERVAL = "  ";
    /**
     * dp per filter menu space
     */
    private static final int FILTER_MENU_SPACE = SizeUtils.dp2px(28);

    /**
     * Read once per fragment instance from the application's resources, so it does not need the
     * fragment to be attached. These values become the duration choices passed to the study plan
     * dialog.
     */
    private final int[] durationValues =
            Utils.getApp().getResources().getIntArray(R.array.study_duration_arr);

    /**
     * Maps grade levels 1 to 8 to their badge drawables and is filled in the constructor. A grade
     * outside that range has no entry, so the badge image is left unchanged.
     */
    private final Map<Integer, Integer> gradeDrawable = new ArrayMap<>();

    /**
     * Latest header data from the view model. It is null until the first emission, and every
     * helper below treats null as no grade, no target grade and no duration.
     */
    private HomeStudyDataEntity studyDataEntity;
    /**
     * Created on first use by showStudyPlanPopup and reused afterwards. The grade score observer
     * only fills it when it exists.
     */
    private StudyPlanDialog studyPlanDialog;
    /**
     * Created on first use by showEvaluatedPopup and reused. The evaluate URL observer loads into
     * it only when it exists.
     */
    private EvaluatePopup evaluatedPopup;
    /**
     * Kept as a field so the category observer can call its notifyDataSetChanged after the shared
     * list changes.
     */
    private CommonNavigator videoCategoryNavigator;

    /**
     * Reads videoCategories directly rather than a copy, so it must be notified whenever that list
     * changes.
     */
    private VideoCategoryPagerAdapter videoCategoryPagerAdapter;
    /**
     * Only the category observer in bindViewModel replaces the contents of this list. The pager
     * adapter and the navigator adapter both index into it.
     */
    private final List<VideoCategoryEntity> videoCategories = new ArrayList<>(); // 视频大类

    // menu
    private final List<VideoCategoryEntity> filterMenus = new ArrayList<>();
    /**
     * Shows filterMenus, which holds the filter entities of the selected category. Selection state
     * is stored on those entities, so toggling a chip changes the category's own entity.
     */
    private FilterMenuAdapter filterMenuAdapter;
    /**
     * Only the most recently posted switch is kept, and that is the one onStop removes from the
     * pager's queue.
     */
    private SwitchPagerRunnable switchPagerRunnable;

    /**
     * Index of the selected page, which is -1 until the pager's first onPageSelected. It is used
     * to find the visible child page and to restyle the previously selected tab.
     */
    private int oldVideoCategoryIndex = -1;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentStudyBinding> getBindingInflater() {
        return FragmentStudyBinding::inflate;
    }

    @Override
    public StudyViewModel getViewModel() {
        // ViewModelProvider scoped to this fragment returns the same StudyViewModel instance on
        // every call, so the many getViewModel() calls share one state.
        return new ViewModelProvider(this).get(StudyViewModel.class);
    }

    /**
     * Fills the grade-to-drawable map. Grade n maps to badge ln, for example grade 3 maps to
     * ic_grade_l3.
     */
    public StudyFragment() {
        gradeDrawable.put(1, R.drawable.ic_grade_l1);
        gradeDrawable.put(2, R.drawable.ic_grade_l2);
        gradeDrawable.put(3, R.drawable.ic_grade_l3);
        gradeDrawable.put(4, R.drawable.ic_grade_l4);
        gradeDrawable.put(5, R.drawable.ic_grade_l5);
        gradeDrawable.put(6, R.drawable.ic_grade_l6);
        gradeDrawable.put(7, R.drawable.ic_grade_l7);
        gradeDrawable.put(8, R.drawable.ic_grade_l8);
    }

    @Override
    public void provideFeatFlags(int featFlags) {
        // ORs the status and event-bus flags into the flags it receives, so both are requested
        // whatever the caller passes.
        super.provideFeatFlags(
                featFlags
                        | FEAT_FLAG_STATUS
                        | FEAT_FLAG_EVENT_BUS
        );
    }

    @Override
    public void refreshClick() {
        // Retry action: refetches the video categories, which repopulates the tabs and pages
        // through the category observer.
        getViewModel().fetchVideoCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Header data is refetched on every resume, not only on creation, so the badge and marquee
        // are rebuilt each time the fragment returns to the foreground.
        getViewModel().fetchStudyData();
    }

    @Subscriber(tag = "user_logout")
    public void onLoginOut(String msg) {
        // Event-bus handler for the logout tag. It delegates to the view model.
        getViewModel().loginOut();
    }

    @Subscriber(tag = "user_info_changed")
    public void onUserInfoUpdate(Object msg) {
        // Event-bus handler for user info changes. Only the avatar is refreshed.
        getViewModel().updateAvatar();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sizes the header for the filter row's visibility at inflation time. onPageSelected calls
        // this again after it shows or hides the filter row.
        setHeaderHeight();

        int paddingStart = DimensionUtils.getDimensionPixelOffset(R.dimen.study_list_header_margin_normal);
        getBinding().appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The collapsible distance is the header height minus its minimum. For example,
            // without filters the header is 142dp plus the status bar and its minimum is 46dp plus
            // the status bar, so the title container stays visible until the bar has scrolled
            // 96dp.
            int maxOffset = appBarLayout.getHeight() - getHeaderMinHeight();
            ViewUtils.setVisibleOrIn(getBinding().titleContainer, Math.abs(verticalOffset) < maxOffset);
        });

        // Top padding equal to the status bar height keeps the header content below the status
        // bar, matching the status bar height added to both header heights.
        getBinding().headerContainer.setPaddingRelative(paddingStart, BarUtils.getStatusBarHeight(), paddingStart, 0);

        // 事件监听
        getBinding().marqueeView.setOnClickListener(v -> {
            // The marquee opens the study plan popup for a logged-in user and the login page
            // otherwise.
            if (UserCenter.isLogin()) {
                showStudyPlanPopup();
            } else {
                navToLogin();
            }
        });

        // Shows the plain text until study data arrives. setHeaderInfo may then switch to the
        // grade text.
        startSimpleMarqueeView();

        getBinding().rightMenuContainer.setOnClickListener(v -> {
            if (UserCenter.isLogin()) {
                // A logged-in user with a grade above 0 sees the evaluation result popup. One
                // without a grade is sent to start an evaluation, and a logged-out user goes to
                // login.
                if (isHaveTaoliGrade()) {
                    showEvaluatedPopup();
                } else {
                    navToEvaluation();
                }
            } else {
                navToLogin();
            }
        });

        getBinding().searchVideo.setOnClickListener((v) -> navToSearchVideo());

        // Must run before the pager adapter is set, because it also registers the page-change
        // callback that tracks the selected index and the filter menus.
        videoCategoryNavigator = createVideoCategoryNavigator();
        videoCategoryPagerAdapter = new VideoCategoryPagerAdapter(this, videoCategories);

        // video category
        getBinding().videoPager.setAdapter(videoCategoryPagerAdapter);
        // Keeps one page on each side of the current page alive beside it.
        getBinding().videoPager.setOffscreenPageLimit(1);

        // filter tab
        filterMenuAdapter = new FilterMenuAdapter(filterMenus);
        // Toggles the tapped chip's selection on its entity and redraws only that row. The full
        // list of selected ids is then sent to the visible page.
        filterMenuAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            VideoCategoryEntity videoCategory = filterMenus.get(position);
            videoCategory.setSelected(!videoCategory.isSelected());
            adapter.notifyItemChanged(position);

            // 数据列表筛选回调
            StudyVideoListViewModel childFragmentViewModel = getCurrChildFragmentViewModel();
            // The child page may not exist yet, for example before the first category loads. In
            // that case the filter change is not forwarded.
            if (childFragmentViewModel != null) {
                childFragmentViewModel.changeTypeIdsEvent(getFilterMenuIds());
            }
        });

        getBinding().filterMenuTab.setAdapter(filterMenuAdapter);

        // refresh
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh is forwarded to the visible page. The spinner is stopped by the
            // pullToRefreshState observer once that state reports it is no longer refreshing.
            StudyVideoListViewModel childFragmentViewModel = getCurrChildFragmentViewModel();
            if (childFragmentViewModel != null) {
                childFragmentViewModel.refreshEvent();
            }
        });

        // Observers are registered last because the category observer calls into the navigator and
        // pager adapter created above.
        bindViewModel();
    }

    private StudyVideoListViewModel getCurrChildFragmentViewModel() {
        return getChildFragmentViewModel(oldVideoCategoryIndex);
    }

    private StudyVideoListViewModel getChildFragmentViewModel(int index) {
        // FragmentStateAdapter adds each page fragment under the tag "f" followed by its item id,
        // and by default the item id is the position. This looks up the page at the given index.
        StudyVideoListFragment fragment = (StudyVideoListFragment) getChildFragmentManager().findFragmentByTag("f" + index);
        if (fragment != null) {
            return new ViewModelProvider(fragment)
                    .get(StudyVideoListViewModel.class);
        }
        return null;
    }

    private void setHeaderHeight() {
        getBinding().headerContainer.setMinimumHeight(getHeaderMinHeight());

        // The expanded height is 193dp with the filter row or 142dp without it, plus the status
        // bar. Both this height and the minimum add the status bar, so the collapsible distance is
        // 101dp with filters and 96dp without.
        getBinding().headerContainer.getLayoutParams().height = SizeUtils.dp2px(isShowFilter() ?
                193 : 142) + BarUtils.getStatusBarHeight();
        getBinding().headerContainer.requestLayout();
        // The background view copies the container's new height so it covers the whole header.
        getBinding().headerBg.getLayoutParams().height = getBinding().headerContainer.getLayoutParams().height;
        getBinding().headerBg.requestLayout();
    }

    private int getHeaderMinHeight() {
        // The minimum height is 92dp with the filter row or 46dp without it, plus the status bar.
        // The header collapses to this height and no further.
        return SizeUtils.dp2px(isShowFilter() ? 92f : 46f) + BarUtils.getStatusBarHeight();
    }

    private boolean isShowFilter() {
        // Filter visibility is read from the view itself, so callers see whatever onPageSelected
        // last set.
        return ViewUtils.isVisible(getBinding().filterMenuTab);
    }

    private void bindViewModel() {
        getViewModel().videoCategories.observe(getViewLifecycleOwner(), entities -> {
            // videoCategories is the list shared by the pager adapter and the navigator adapter.
            // Both read it directly, so each is notified after it changes. New entities replace
            // whatever the list held.
            videoCategories.clear();
            videoCategories.addAll(entities);
            videoCategoryNavigator.notifyDataSetChanged();
            videoCategoryPagerAdapter.notifyDataSetChanged();
        });

        // The index is applied through a posted runnable rather than directly.
        getViewModel().videoCategoryIndex.observe(getViewLifecycleOwner(), this::switchVideoCategory);

        // The avatar is requested at 34dp with a corner radius of 99dp, and panda_ic_small is used
        // both while loading and on error.
        getViewModel().avatarUrl.observe(getViewLifecycleOwner(), url ->
                ImageLoader.with(this)
                        .load(url)
                        .override(SizeUtils.dp2px(34))
                        .radius(SizeUtils.dp2px(99))
                        .error(R.drawable.panda_ic_small)
                        .placeholder(R.drawable.panda_ic_small)
                        .into(getBinding().avatar));

        getViewModel().studyDataEntity.observe(getViewLifecycleOwner(), this::setHeaderInfo);

        // Arrives after showEvaluatedPopup calls fetchEvaluateUrl. The page is loaded with the
        // current grade and description, which are -1 and null when no data is present.
        getViewModel().evaluateUrl.observe(getViewLifecycleOwner(), eUrl -> {
            if (evaluatedPopup != null) {
                evaluatedPopup.loadWeb(eUrl, getTaoliGrade(), getGradeDesc());
            }
        });

        getViewModel().gradeScores.observe(getViewLifecycleOwner(), scores -> {
            if (studyPlanDialog != null) {
                // Boxes the resource int array into a List for the dialog.
                List<Integer> durationValueList = new ArrayList<>();
                for (int i : durationValues) {
                    durationValueList.add(i);
                }

                // The dialog gets the scores together with the current target grade and duration,
                // which are -1 and 0 when no study data has arrived.
                studyPlanDialog.setData(
                        scores,
                        getTargetGradeId(),
                        durationValueList,
                        getStudyDuration());
            }
        });

        getViewModel().dismissStudyPlanPopup.observe(getViewLifecycleOwner(), needDismiss -> {
            // The view model decides when the study plan dialog closes.
            if (needDismiss) {
                studyPlanDialog.dismiss();
            }
        });

        getViewModel().pullToRefreshState.observe(getViewLifecycleOwner(), state -> {
            // Any state that is not refreshing ends the pull-to-refresh spinner.
            if (!state.isRefresh()) {
                getBinding().refreshLayout.finishRefresh();
            }
        });
    }

    private void setHeaderInfo(HomeStudyDataEntity studyDataEntity) {
        // Stored before anything else because every has/get helper below reads this field.
        this.studyDataEntity = studyDataEntity;

        // The state icon shows anim_ic_grade when a grade exists and ic_assess otherwise.
        ImageLoader.with(this)
                .load(
                        isHaveTaoliGrade()
                                ? R.drawable.anim_ic_grade
                                : R.drawable.ic_assess)
                .override(SizeUtils.dp2px(24))
                .error(-1)
                .placeholder(-1)
                .into(getBinding().state);

        // grade
        ViewUtils.setVisibleOrGone(getBinding().grade, isHaveTaoliGrade());

        if (isHaveTaoliGrade()) {
            // Looks up the badge for the grade, which is known to be above 0 here. A grade above 8
            // returns null and the image is not changed.
            Integer resId = gradeDrawable.get(studyDataEntity.getTaoliGrade());
            if (resId != null) {
                getBinding().grade.setImageResource(resId);
            }
        }

        // assess
        ViewUtils.setVisibleOrGone(getBinding().assess, !isHaveTaoliGrade());

        // marquee view
        if (isShowGradeMarqueeView()) {
            // The rich marquee needs both a target grade id and a study duration above 0.
            // Otherwise the plain text is shown again.
            startGradeMarqueeView();
        } else {
            startSimpleMarqueeView();
        }
    }

    private void startSimpleMarqueeView() {
        String text = getString(R.string.study_header_info_str);
        // The text is shown twice, separated by two spaces. For example, "A" becomes "A  A".
        text = text + MARQUEE_INTERVAL + text;
        getBinding().marqueeView.setText(text);
    }

    private void startGradeMarqueeView() {
        // Without data there is nothing to format, so the current marquee text is kept.
        if (studyDataEntity == null) {
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Two separate spannables are built because each call creates its own spans for one copy
        // of the text.
        spannableStringBuilder.append(getMarqueeTextSpannable());
        spannableStringBuilder.append(MARQUEE_INTERVAL);
        spannableStringBuilder.append(getMarqueeTextSpannable());

        getBinding().marqueeView.setText(
                spannableStringBuilder,
                TextView.BufferType.SPANNABLE);
    }

    private SpannableString getMarqueeTextSpannable() {
        String prefix = StringUtils.getString(R.string.study_header_info_str_marquee_prefix);
        // A negative today duration is shown as "<1" and any other value as its number. For
        // example, -1 becomes "<1" and 30 becomes "30".
        String todayDuration = studyDataEntity.getTodayStudyDuration() < 0 ? "<1" : String.valueOf(studyDataEntity.getTodayStudyDuration());
        String marqueeText = StringUtils.getString(R.string.study_header_info_str_marquee,
                prefix,
                todayDuration,
                studyDataEntity.getStudyDuration(),
                studyDataEntity.getTargetGradeDescribe());
        SpannableString ss = new SpannableString(marqueeText);

        // prefix
        SpannableUtils.toRelativeSizeSpan(ss, 0, prefix.length(), 0.8f);
        // The prefix sits at the start of the formatted string, so its span runs from 0 to its
        // length, at 0.8 times the size and in the prefix color.
        SpannableUtils.toForegroundColorSpan(ss, 0, prefix.length(),
                ColorUtils.getColor(R.color.study_header_info_prefix_color));

        // extrude
        int todayDurationStart = marqueeText.indexOf(todayDuration);
        // The highlight span is placed at the first place the today-duration text appears in the
        // formatted string.
        SpannableUtils.toForegroundColorSpan(ss, todayDurationStart,
                todayDurationStart + todayDuration.length(),
                ColorUtils.getColor(R.color.study_header_info_extrude_color));

        // all study duration
        int durationStart = marqueeText.indexOf(String.valueOf(studyDataEntity.getStudyDuration()));
        // The total duration is set in bold at the first place its decimal text appears in the
        // formatted string.
        SpannableUtils.toTypefaceSpan(ss, durationStart,
                durationStart + String.valueOf(studyDataEntity.getStudyDuration()).length(), Typeface.BOLD);
        return ss;
    }

    private boolean isShowGradeMarqueeView() {
        // Both must hold. A target grade with a duration of 0 still shows the plain marquee.
        return isHaveTargetGrade()
                && isHaveDuration();
    }

    private boolean isHaveTaoliGrade() {
        // A grade of 0 or below counts as no grade, so the assessment icon and the evaluation flow
        // are used instead.
        return studyDataEntity != null && studyDataEntity.getTaoliGrade() > 0;
    }

    private boolean isHaveDuration() {
        return studyDataEntity != null && studyDataEntity.getStudyDuration() > 0;
    }

    private boolean isHaveTargetGrade() {
        return studyDataEntity != null && studyDataEntity.getTargetGradeId() > 0;
    }

    private int getStudyDuration() {
        return studyDataEntity != null ? studyDataEntity.getStudyDuration() : 0;
    }

    private int getTargetGradeId() {
        // -1 stands for no target grade when no study data exists.
        return studyDataEntity != null ? studyDataEntity.getTargetGradeId() : -1;
    }

    private int getTaoliGrade() {
        // Returns -1 unless the grade is above 0. navToSharePic sends that value as the string
        // "-1".
        return isHaveTaoliGrade() ? studyDataEntity.getTaoliGrade() : -1;
    }

    private String getGradeDesc() {
        return studyDataEntity != null ? studyDataEntity.getGradeDescribe() : null;
    }

    private void navToLogin() {
        ARouter.getInstance().build("/app/login")
                .navigation(getActivity());
    }

    private void navToEvaluation() {
        Map<String, Object> args = new ArrayMap<>();
        // The evaluation page is told it was opened from "home".
        args.put("from", "home");

        FlutterPageHelper.pushFlutterPage("start_evaluation", args);
    }

    private void navToSearchVideo() {
        FlutterPageHelper.pushFlutterPage("video_search");
    }

    private void showEvaluatedPopup() {
        // The popup and its listener are created once. Share and retake both leave through Flutter
        // pages.
        if (evaluatedPopup == null) {
            evaluatedPopup = new EvaluatePopup(requireContext());
            evaluatedPopup.setListener(new EvaluatePopup.OnEvaluateListener() {
                @Override
                public void onShare() {
                    navToSharePic();
                }

                @Override
                public void onAgain() {
                    navToEvaluation();
                }
            });
        }

        // The popup is shown first and its URL is requested afterwards. The evaluateUrl observer
        // fills it when the result arrives.
        evaluatedPopup.show(getBinding().infoBar);
        getViewModel().fetchEvaluateUrl();
    }

    private void navToSharePic() {
        Map<String, Object> args = new ArrayMap<>();
        args.put("target", "gradeShare");
        // The grade is sent as a string, and the nickname or username may be null.
        args.put("grade", String.valueOf(getTaoliGrade()));
        args.put("gradeDescribe", getGradeDesc());
        args.put("username", UserCenter.getNickOrUsernameOrNull());

        FlutterPageHelper.pushFlutterPage("pic_share", args);
    }

    private void showStudyPlanPopup() {
        // The dialog is created once, and its change listener forwards the chosen target grade and
        // duration to the view model.
        if (studyPlanDialog == null) {
            studyPlanDialog = new StudyPlanDialog();

            studyPlanDialog.setOnChangedListener((targetGradeId, duration) -> {
                getViewModel().updateStudyPlan(targetGradeId, duration);
            });
        }

        studyPlanDialog.show(this);
        // The dialog opens before its data is requested. The gradeScores observer calls setData
        // when scores arrive.
        getViewModel().fetchGradeScore();
    }

    private List<Integer> getFilterMenuIds() {
        List<Integer> ids = new ArrayList<>();

        // Collects the ids of the selected chips in list order. If no chip is selected the list is
        // empty.
        for (VideoCategoryEntity c : filterMenus) {
            if (c.isSelected()) {
                ids.add(c.getId());
            }
        }

        return ids;
    }

    /**
     * Carries the target index so a posted page switch can be removed later by identity.
     */
    private class SwitchPagerRunnable implements Runnable {

        private final int index;

        private SwitchPagerRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            getBinding().videoPager.setCurrentItem(index);
        }
    }

    private void switchVideoCategory(int index) {
        // The switch is posted to the pager's message queue instead of being applied at once. The
        // reference is kept so onStop can remove it before it runs.
        switchPagerRunnable = new SwitchPagerRunnable(index);
        getBinding().videoPager.post(switchPagerRunnable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the last posted switch is removed, so a queued index is dropped while the fragment
        // is stopped.
        if (switchPagerRunnable != null) {
            getBinding().videoPager.removeCallbacks(switchPagerRunnable);
        }
    }

    /**
     * video category
     */
    private CommonNavigator createVideoCategoryNavigator() {
        // Overrides notifyDataSetChanged so the middle dividers are set again after each data
        // change and apply to the current title container.
        CommonNavigator navigator = new CommonNavigator(requireContext()) {
            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
                LinearLayout linearLayout = getTitleContainer();
                linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                // A ColorDrawable with no color set, used only for its intrinsic width, puts
                // FILTER_MENU_SPACE (28dp) between titles.
                linearLayout.setDividerDrawable(new ColorDrawable() {
                    @Override
                    public int getIntrinsicWidth() {
                        return FILTER_MENU_SPACE;
                    }
                });
            }
        };

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return videoCategories.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView =
                        new ColorTransitionPagerTitleView(context);
                // Titles are built on demand from the shared list, so the list must be filled
                // before notifyDataSetChanged is called.
                titleView.setText(videoCategories.get(index).getName());
                titleView.setPaddingRelative(0, 0, 0, 0);

                int titleColor =
                        ContextCompat.getColor(context,
                                R.color.study_video_cat_title_color_normal);
                // The normal and selected colors are the same, so the tab color does not change.
                // onPageSelected marks the selected tab with bold text and a larger size instead.
                titleView.setNormalColor(titleColor);
                titleView.setSelectedColor(titleColor);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        DimensionUtils.getDimension(R.dimen.study_list_video_cat_text_size_normal));
                titleView.setTypeface(Typeface.DEFAULT);
                // Clicking a tab goes through the same posted switch as the view model's index.
                titleView.setOnClickListener(v -> switchVideoCategory(index));

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                GradientLinePagerIndicator indicator =
                        new GradientLinePagerIndicator(context);
                float indicatorHeight =
                        DimensionUtils.getDimension(R.dimen.study_list_video_cat_indicator_height);
                indicator.setLineHeight(indicatorHeight);
                indicator.setLineWidth(
                        DimensionUtils.getDimension(R.dimen.study_list_video_cat_indicator_widget));
                // A radius of half the line height gives fully rounded ends, and MODE_EXACTLY
                // draws the line at the set width.
                indicator.setRoundRadius(indicatorHeight / 2f);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DimensionUtils.getDimensionPixelOffset(R.dimen.study_list_menu_padding));
                indicator.setStartColor(ContextCompat.getColor(context,
                        R.color.study_menu_indicator_start_color));
                indicator.setEndColor(ContextCompat.getColor(context,
                        R.color.study_menu_indicator_end_color));
                return indicator;
            }
        });

        getBinding().videoCategoryInd.setNavigator(navigator);

        getBinding().videoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                getBinding().videoCategoryInd.onPageScrolled(
                        position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                getBinding().videoCategoryInd.onPageSelected(position);
                // Restores the previous tab to normal style before bolding the new one. A null
                // title view, as may be returned for the initial index -1, is skipped.
                updateTextViewStyle(
                        (SimplePagerTitleView) navigator.getPagerTitleView(oldVideoCategoryIndex),
                        false);
                updateTextViewStyle(
                        (SimplePagerTitleView) navigator.getPagerTitleView(position),
                        true);

                // Updated before the child lookup so getCurrChildFragmentViewModel targets the
                // newly selected page.
                oldVideoCategoryIndex = position;

                // 刷新状态同步
                StudyVideoListViewModel childFragmentViewModel = getCurrChildFragmentViewModel();
                // The parent's refresh state is rebound to the new page's state, so the header
                // spinner follows the visible page.
                if (childFragmentViewModel != null) {
                    getViewModel().switchVideoCategories(childFragmentViewModel.pullToRefreshState);
                }

                // filter menu
                VideoCategoryEntity videoCategoryEntity = videoCategories.get(position);
                // The filter row and its divider are shown only when the selected category has
                // filter menus. The chip list is replaced only in that case.
                if (videoCategoryEntity != null) {
                    List<VideoCategoryEntity> menus = videoCategoryEntity.getFilterMenus();
                    if (menus != null && !menus.isEmpty()) {
                        getBinding().filterMenuTab.setVisibility(View.VISIBLE);
                        getBinding().videoCategoryDivider.setVisibility(View.VISIBLE);

                        filterMenus.clear();
                        filterMenus.addAll(menus);
                        filterMenuAdapter.notifyDataSetChanged();
                    } else {
                        getBinding().filterMenuTab.setVisibility(View.GONE);
                        getBinding().videoCategoryDivider.setVisibility(View.GONE);
                    }
                }

                // Must follow the visibility change because both header heights depend on whether
                // the filter row is visible.
                setHeaderHeight();
            }

            // Selected tabs use bold type and the selected text size, and other tabs use the
            // default type and the normal size.
            private void updateTextViewStyle(@Nullable SimplePagerTitleView view, boolean selected) {
                if (view != null) {
                    view.setTypeface(selected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.DEFAULT);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DimensionUtils.getDimension(selected ? R.dimen.study_list_video_cat_text_size_selected : R.dimen.study_list_video_cat_text_size_normal));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                getBinding().videoCategoryInd.onPageScrollStateChanged(state);
            }
        });

        return navigator;
    }

    /**
     * 视频大类
     */
    private static class VideoCategoryPagerAdapter extends FragmentStateAdapter {

        private final List<VideoCategoryEntity> data;

        public VideoCategoryPagerAdapter(@NonNull Fragment fragment, List<VideoCategoryEntity> data) {
            super(fragment);
            // The adapter keeps the fragment's list itself, so its item count follows the list as
            // it changes.
            this.data = data;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The first page is marked popular=1 and every other page popular=0, and each page
            // gets its category id as type_id. The routed object is cast to Fragment.
            return (Fragment) ARouter.getInstance()
                    .build("/app/study/video/list")
                    .withInt("popular", position == 0 ? 1 : 0)
                    .withInt("type_id", data.get(position).getId())
                    .navigation();
        }

        @Override
        public int getItemCount() {
            // One page per category entry in the shared list.
            return data.size();
        }
    }

    /**
     * 筛选菜单
     */
    private static class FilterMenuAdapter
            extends BaseQuickAdapter<VideoCategoryEntity, BaseViewHolder> {

        public FilterMenuAdapter(List<VideoCategoryEntity> data) {
            super(R.layout.layout_filter_menu_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, VideoCategoryEntity filterEntity) {
            holder.setText(R.id.check_menu, filterEntity.getName());

            // The checked state mirrors the entity's selection, so calling notifyItemChanged after
            // a toggle redraws the check.
            CheckedTextView tv = holder.findView(R.id.check_menu);
            if (tv != null) {
                tv.setChecked(filterEntity.isSelected());
            }
        }
    }
}
