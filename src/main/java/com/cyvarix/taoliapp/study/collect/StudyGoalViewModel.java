/*
 * Fetches the goal list into studyGoalList and submits the chosen goals, after which
 * toLevelFragment is posted so the fragment can move on.
 */
package com.cyvarix.taoliapp.study.collect;

import androidx.lifecycle.MutableLiveData;

import com.cyvarix.taoli.feat.domain.di.RepoModule;
import com.cyvarix.taoli.feat.domain.entity.StudyGoalEntity;
import com.cyvarix.taoli.feat.domain.remote.rx.RxObserver;
import com.cyvarix.taoli.fx.common.util.ToastTextUtils;
import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel;
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback;

import java.util.List;
import java.util.Map;

public class StudyGoalViewModel extends WrapperViewModel {

    public MutableLiveData<List<StudyGoalEntity>> studyGoalList = new MutableLiveData<>();
    /**
     * The wildcard type admits only null as a value, so observers treat it purely as a signal.
     */
    public MutableLiveData<?> toLevelFragment = new MutableLiveData<>();

    public void getStudyGoal() {
        RepoModule.provideMemberRepo().getStudyGoal()
                .subscribe(RxObserver.bind(new TaoliRespDataCallback<List<StudyGoalEntity>>() {
                    @Override
                    public void onDataSuccess(List<StudyGoalEntity> respData) {
                        // postValue hands the list to the main thread, so observers may run after
                        // this returns.
                        studyGoalList.postValue(respData);
                    }
                }));
    }

    public void postStudyGoal(Map<String, Object> paramMap) {
        RepoModule.provideMemberRepo().updateStudyGoal(paramMap)
                .doOnSubscribe(disposable -> showLoadingDialog())
                .doFinally(this::hideLoadingDialog)
                .subscribe(RxObserver.bind((code, message, resp, e) -> {
                    // Posted ahead of the code check, so the flow moves on every time this
                    // callback runs. Any code other than 8888 also shows the returned message as a
                    // short toast.
                    toLevelFragment.postValue(null);
                    if (code != 8888) {
                        ToastTextUtils.showShort(message);
                    }
                }));
    }
}
