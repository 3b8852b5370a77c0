/*
 * First question screen. It loads the goal list through the view model, shows two timed messages,
 * then offers the goals in a multi-select grid and submits the chosen ones. Checked grid positions
 * in studyGoalSelected index into studyGoalEntities, so both must come from the same load. When
 * the view model signals toLevelFragment, the level fragment replaces this one, timed from when
 * Send was pressed.
 */
package com.cyvarix.taoliapp.study.collect;

import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.cyvarix.taoli.feat.domain.entity.StudyGoalEntity;
import com.cyvarix.taoli.feat.domain.local.UserCenter;
import com.cyvarix.taoli.feat.domain.remote.rx.RxTask;
import com.cyvarix.taoli.fx.mvi.internal.fragment.WrapperFragment;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.FragmentStudyGoalBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

public class StudyGoalFragment extends WrapperFragment<FragmentStudyGoalBinding, StudyGoalViewModel> {

    /**
     * Copy of the last loaded list in grid order; grid positions are indexes into it.
     */
    private final List<StudyGoalEntity> studyGoalEntities = new ArrayList<>();
    /**
     * Keys are checked grid positions; unchecking deletes the key, so only presence matters.
     */
    private final SparseBooleanArray studyGoalSelected = new SparseBooleanArray();
    private long sendTime;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentStudyGoalBinding> getBindingInflater() {
        return FragmentStudyGoalBinding::inflate;
    }

    @Override
    public StudyGoalViewModel getViewModel() {
        // ViewModelProvider returns the same instance for this owner on every call, so the fetch,
        // the submit and both observers share one view model.
        return new ViewModelProvider(this).get(StudyGoalViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivitySkipBtnClickable(true);

        getViewModel().getStudyGoal();

        RxTask.delay(RxLife.as(this), 500, aLong -> getBinding().messageList.addLeftMessage(getString(R.string.study_goal_msg1)));
        RxTask.delay(RxLife.as(this), 1000, aLong -> getBinding().messageList.addLeftMessage(getString(R.string.study_goal_msg2)));
        RxTask.delay(RxLife.as(this), 1500, aLong -> getBinding().llOperation.setVisibility(View.VISIBLE));

        getBinding().option.setOnCheckListener(new GridSelectorView.OnCheckedListener() {
            @Override
            public void onChecked(int position) {
                // Keys stay sorted however they are added, so keyAt later walks positions in
                // ascending order: checking 2 then 0 yields the titles of 0 then 2.
                studyGoalSelected.append(position, true);
                setSendBtnEnable();
            }

            @Override
            public void onUncheck(int position) {
                studyGoalSelected.delete(position);
                setSendBtnEnable();
            }
        });

        getBinding().tvSend.setOnClickListener(v -> {
            setActivitySkipBtnClickable(false);
            setOperationUIVisible(false);
            final List<StudyGoalEntity> selectedGoals = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < studyGoalSelected.size(); i++) {
                int key = studyGoalSelected.keyAt(i);
                StudyGoalEntity goalEntity = studyGoalEntities.get(key);
                stringBuilder.append(goalEntity.getTitle()).append("、");
                selectedGoals.add(goalEntity);
            }
            // Drops the trailing separator. Send is enabled only with at least one selection, so
            // the builder is never empty here.
            getBinding().messageList.addRightMessage(stringBuilder.substring(0, stringBuilder.length() - 1));
            // Taken before the request, so the later switch to the level screen is timed from the
            // send rather than from the response.
            sendTime = System.currentTimeMillis();

            Map<String, Object> map = new ArrayMap<>();
            map.put("mid", UserCenter.getUserId());
            map.put("purposes", selectedGoals);

            getViewModel().postStudyGoal(map);

            StudyGoalStat.submit();
        });

        getViewModel().studyGoalList.observe(getViewLifecycleOwner(), studyGoalEntities -> {
            setOperationUIVisible(true);

            // Replaces rather than appends, so positions from the newly filled grid match these
            // entries.
            this.studyGoalEntities.clear();
            this.studyGoalEntities.addAll(studyGoalEntities);
            final List<String> strings = new ArrayList<>();
            for (StudyGoalEntity entity : studyGoalEntities) {
                strings.add(entity.getTitle());
            }

            getBinding().option.setData(true, strings);
        });

        getViewModel().toLevelFragment.observe(getViewLifecycleOwner(), unused -> delayingToStudyLevelFragment());
    }

    private void setOperationUIVisible(boolean visible) {
        getBinding().multiple.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().option.setVisibility(visible ? View.VISIBLE : View.GONE);
        getBinding().tvSend.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setActivitySkipBtnClickable(boolean clickable) {
        ((StudyCollectActivity) requireActivity()).setSkipBtnClickable(clickable);
    }

    private void delayingToStudyLevelFragment() {
        // The transaction is created now but committed only inside the await callback, which is
        // given sendTime and 3000.
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        RxTask.await(RxLife.as(this), sendTime, 3000, aLong -> transaction
                .replace(R.id.fl_fragment_container, (Fragment) ARouter.getInstance().build("/app/study/collect/level").navigation())
                .commit());
    }

    private void setSendBtnEnable() {
        getBinding().tvSend.setEnabled(studyGoalSelected.size() > 0);
    }
}
