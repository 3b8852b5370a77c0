/*
 * Runs the study-collection step where the learner picks a target level. It posts timed chat-style
 * prompts, loads grade scores into a TargetLevelSelectorView, and on send records the choice and
 * moves on to the study-duration page. onViewCreated reads the curr_level and status arguments,
 * starts the prompts and the grade request, and wires up the selector and the send button. The
 * send handler depends on gradeScores having been filled by the load callback, whose list order
 * matches the selector's indexes. The returned study duration, or 0 on failure, goes to
 * navToStudyDuration, which swaps this fragment out of the parent container.
 */
package com.cyvarix.taoliapp.study.collect;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.cyvarix.taoli.feat.domain.di.RepoModule;
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity;
import com.cyvarix.taoli.feat.domain.entity.StudyDurationEntity;
import com.cyvarix.taoli.feat.domain.local.UserCenter;
import com.cyvarix.taoli.feat.domain.remote.rx.RxObserver;
import com.cyvarix.taoli.feat.domain.remote.rx.RxTask;
import com.cyvarix.taoli.fx.common.util.ToastTextUtils;
import com.cyvarix.taoli.fx.mvi.internal.fragment.WrapperFragment2;
import com.cyvarix.taoli.fx.protocol.TaoliException;
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.FragmentTargetLevelBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * 学习目标等级页.
 */
public class TargetLevelFragment extends WrapperFragment2<FragmentTargetLevelBinding> {

    /**
     * Grade scores in the order the selector shows them, so a selector index is also an index into
     * this list; null until the load succeeds, and the send button is made visible only in that
     * same callback.
     */
    private List<GradeScoreEntity> gradeScores;
    /**
     * One-based current level from the curr_level argument: -1 when the key is absent, 0 when
     * there is no bundle at all; the selector receives it minus one, so any value below 1 leaves
     * no current level.
     */
    private int currLevel;
    /**
     * Decides which prompts showRobotMessage posts; 0 when the argument or the whole bundle is
     * missing.
     */
    private int status;

    public TargetLevelFragment() {
    }

    @NonNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentTargetLevelBinding> getBindingInflater() {
        return FragmentTargetLevelBinding::inflate;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host's skip button stays clickable while the learner is still choosing and is turned
        // off once a target is sent.
        setActivitySkipBtnClickable(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            currLevel = arguments.getInt("curr_level", -1);
            status = arguments.getInt("status", 0);
        }

        showRobotMessage(status);

        long startTime = System.currentTimeMillis();
        // Requests grade scores with the argument 6; the loading dialog is shown on subscription
        // and hidden on completion or error.
        RepoModule.provideBehaviorRepo()
                .getGradeScore(6)
                .doOnSubscribe(disposable -> showLoadingDialog())
                .doFinally(this::hideLoadingDialog)
                .subscribe(RxObserver.bind(new TaoliRespDataCallback<List<GradeScoreEntity>>() {
                    @Override
                    public void onDataSuccess(@NotNull List<GradeScoreEntity> response) {
                        // The response is not applied at once but through RxTask.await, given the
                        // pre-request start time and 1500 ms, and tied to this fragment's
                        // lifecycle by RxLife.
                        RxTask.await(RxLife.as(TargetLevelFragment.this),
                                startTime,
                                1500L,
                                unused -> {
                                    gradeScores = response;
                                    // One label per grade, built from the level_prefix format, in
                                    // the response's order.
                                    List<String> levels = new ArrayList<>();
                                    for (GradeScoreEntity gradeScoreEntity : gradeScores) {
                                        levels.add(getString(R.string.level_prefix,
                                                gradeScoreEntity.getGrade()));
                                    }

                                    // Descriptions are paired with the labels index by index;
                                    // setLevels ignores the call unless both lists have the same
                                    // size.
                                    String[] studyDescArray = getResources().getStringArray(R.array.study_level_desc_arr);

                                    getBinding().flTargetLevel.setVisibility(View.VISIBLE);
                                    getBinding().tvSend.setVisibility(View.VISIBLE);
                                    // setLevels divides getWidth() among the items, so the calls
                                    // are posted to run after the container just made visible can
                                    // be laid out. setCurrLevel must follow setLevels because it
                                    // rejects any index outside the options list. Example:
                                    // curr_level 3 gives index 2, while curr_level -1 gives -2,
                                    // which is dropped.
                                    getBinding().targetLevelSelector.post(() -> {
                                        getBinding().targetLevelSelector.setLevels(levels, Arrays.asList(studyDescArray));
                                        getBinding().targetLevelSelector.setCurrLevel(currLevel - 1);
                                    });
                                });
                    }

                    @Override
                    public void onError(int code, String msg, @NotNull TaoliException e) {
                        ToastTextUtils.showShort(msg);
                    }
                }));

        // Each accepted selection enables sending and hides the tap hint; when a current level is
        // set, the selector reports only selections above it.
        getBinding().targetLevelSelector.setOnSelectedListener(selectedLevelIndex -> {
            getBinding().tvSend.setEnabled(true);
            getBinding().ivClickHint.setVisibility(View.GONE);
        });

        getBinding().tvSend.setOnClickListener(new View.OnClickListener() {

            // Short level descriptions, read once when the listener is created and indexed by the
            // same selected index as gradeScores.
            final String[] simpleDescArray = getResources().getStringArray(R.array.study_simple_level_desc_arr);

            @Override
            public void onClick(View v) {

                // From here the choice is committed: skipping, sending again and changing the
                // level are all disabled or hidden.
                setActivitySkipBtnClickable(false);

                getBinding().tvSend.setVisibility(View.GONE);
                getBinding().flTargetLevel.setVisibility(View.GONE);
                StudyTargetStat.submit();

                // Only the selection listener enables this button, so the selector holds a chosen
                // index by the time it is clicked.
                int selectedLevelIndex = getBinding().targetLevelSelector.getSelectedLevelIndex();

                getBinding().messageList.addRightMessage(getString(R.string.target_level_msg_prefix, simpleDescArray[selectedLevelIndex]));

                // 更新学习目标等级和开始计时
                long startTime = System.currentTimeMillis();
                // Request body: the user id, the current grade's id (or -1 when no current level
                // was set) and the target grade's id, both looked up in gradeScores by selector
                // index.
                Map<String, Object> params = new ArrayMap<>();
                params.put("mid", UserCenter.getUserId());
                int currLevelIndex = getBinding().targetLevelSelector.getCurrLevelIndex();
                params.put("currGradeId", currLevelIndex >= 0 ? gradeScores.get(currLevelIndex).getId() : -1);
                params.put("targetGradeId", gradeScores.get(selectedLevelIndex).getId());

                RepoModule.provideBehaviorRepo()
                        .updateStudyTargetForDuration(params)
                        .doOnSubscribe(disposable -> TargetLevelFragment.this.showLoadingDialog())
                        .doFinally(TargetLevelFragment.this::hideLoadingDialog)
                        .subscribe(RxObserver.bind(new TaoliRespDataCallback<StudyDurationEntity>() {
                            @Override
                            public void onDataSuccess(@NotNull StudyDurationEntity response) {
                                // Navigation waits through RxTask.await with this click's start
                                // time and 3000 ms, and is dropped along with the fragment's
                                // lifecycle.
                                RxTask.await(RxLife.as(TargetLevelFragment.this),
                                        startTime,
                                        3000L,
                                        unused -> navToStudyDuration(response.getStudyDuration()));
                            }

                            @Override
                            public void onError(int code, String msg, @NotNull TaoliException e) {
                                // A failed update still moves on, with a study duration of 0,
                                // unless the page was left meanwhile.
                                if (isAdded()) navToStudyDuration(0);
                                // The server message is shown whether or not navigation happened.
                                ToastTextUtils.showShort(msg);
                            }
                        }));
            }
        });
    }

    /**
     * Replaces whatever fills fl_fragment_container in the parent manager with the fragment routed
     * at /app/study/collect/duration, passing the duration as study_duration; the route has to
     * yield a Fragment or the cast fails.
     */
    private void navToStudyDuration(int duration) {
        getParentFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_fragment_container, (Fragment) ARouter.getInstance()
                        .build("/app/study/collect/duration")
                        .withInt("study_duration", duration)
                        .navigation())
                .commit();
    }

    /**
     * Needs the fragment attached to a StudyCollectActivity: requireActivity throws when the
     * fragment is detached, and the cast fails for any other host.
     */
    private void setActivitySkipBtnClickable(boolean clickable) {
        ((StudyCollectActivity) requireActivity()).setSkipBtnClickable(clickable);
    }

    @SuppressLint("CheckResult")
    private void showRobotMessage(int status) {
        // Two delayed posts tied to the fragment lifecycle: the status prompt at 500 ms, then a
        // follow-up at 1000 ms. A status outside 0 to 3 keeps tips empty, so an empty message is
        // added.
        RxTask.delay(RxLife.as(TargetLevelFragment.this), 500L, unused -> {
            String tips = "";
            if (status == 0) {
                tips = getString(R.string.target_level_not_learn);
            }
            if (status == 1) {
                tips = getString(R.string.target_level_abandon_evaluating);
            }
            if (status == 2
                    || status == 3) {
                tips = getString(R.string.target_level_test_or_complete_evaluation);
            }
            getBinding().messageList.addLeftMessage(tips);
        });
        // Only statuses 0 and 1 get the second prompt; 2 and 3 stop after the first.
        RxTask.delay(RxLife.as(TargetLevelFragment.this), 1000L, unused -> {
            if (status == 0
                    || status == 1) {
                getBinding().messageList.addLeftMessage(getString(R.string.target_level_msg2));
            }
        });
    }
}
