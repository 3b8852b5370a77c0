/*
 * Asks for a study duration, using the value passed in the arguments for its opening message, and
 * offers 10, 30 or 60. Each option hides the input, echoes its label as the user's reply and sends
 * the value. The reply callback then posts the grade update event and finishes the host activity.
 */
package com.cyvarix.taoliapp.study.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.cyvarix.taoli.feat.domain.di.RepoModule;
import com.cyvarix.taoli.feat.domain.remote.rx.RxObserver;
import com.cyvarix.taoli.feat.domain.remote.rx.RxTask;
import com.cyvarix.taoli.fx.mvi.internal.fragment.WrapperFragment2;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.databinding.FragmentStudyDurationBinding;

import kotlin.jvm.functions.Function3;

import org.simple.eventbus.EventBus;

public class StudyDurationFragment extends WrapperFragment2<FragmentStudyDurationBinding> {

    /**
     * Read from the "study_duration" argument and only used in the first message; stays 0 when
     * there are no arguments.
     */
    private int studyDuration;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentStudyDurationBinding> getBindingInflater() {
        return FragmentStudyDurationBinding::inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setActivitySkipBtnClickable(true);

        Bundle bundle = getArguments();
        if (bundle != null) {
            studyDuration = (Integer) bundle.get("study_duration");
        }

        // Message at 500 ms and options at 1000 ms, both bound to this fragment's lifecycle
        // through RxLife.
        RxTask.delay(RxLife.as(this), 500, aLong -> getBinding().messageList.addLeftMessage(getString(R.string.study_duration_msg1, studyDuration)));
        RxTask.delay(RxLife.as(this), 1000, aLong -> setStudyDurationUIVisible(true));

        getBinding().tvTen.setOnClickListener(v -> {
            setInputUIVisible(false);
            addRightMsg(v);
            postStudyDuration(10);

            StudyDurationStat.time10();
        });

        // This option listens on its container, so the echoed text comes from tvThirty; passing v
        // would not satisfy the TextView cast in addRightMsg.
        getBinding().rlThirty.setOnClickListener(v -> {
            setInputUIVisible(false);
            addRightMsg(getBinding().tvThirty);
            postStudyDuration(30);

            StudyDurationStat.time30();
        });

        getBinding().tvSixty.setOnClickListener(v -> {
            setInputUIVisible(false);
            addRightMsg(v);
            postStudyDuration(60);

            StudyDurationStat.time60();
        });
    }

    /**
     * Hides the options and locks the activity's skip button together, so the user can neither
     * pick again nor skip while the update is in flight.
     */
    private void setInputUIVisible(boolean visible) {
        setStudyDurationUIVisible(visible);
        setActivitySkipBtnClickable(visible);
    }

    private void setStudyDurationUIVisible(boolean visible) {
        getBinding().llDurationOption.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setActivitySkipBtnClickable(boolean clickable) {
        ((StudyCollectActivity) requireActivity()).setSkipBtnClickable(clickable);
    }

    private void addRightMsg(View v) {
        TextView tv = (TextView) v;
        getBinding().messageList.addRightMessage(tv.getText().toString());
    }

    /**
     * The callback reads neither code nor error, so each time it runs the flow ends the same way.
     * startTime and 1200 are passed to RxTask.await before the event is posted and the activity
     * finished.
     */
    private void postStudyDuration(int duration) {
        long startTime = System.currentTimeMillis();
        RepoModule.provideMemberRepo().updateStudyDuration(duration)
                .doOnSubscribe(disposable -> showLoadingDialog())
                .doFinally(this::hideLoadingDialog)
                .subscribe(RxObserver.bind((code, message, resp, e) ->
                        RxTask.await(RxLife.as(this), startTime, 1200, aLong -> {
                            sendUserGradeUpdateEvent();
                            requireActivity().finish();
                        })));
    }

    private void sendUserGradeUpdateEvent() {
        EventBus.getDefault().post("", "user_grade_update");
    }
}
