/*
 * Holds the study screen's state as LiveData: video categories, the selected category tab, avatar,
 * study data, grade scores, the evaluation URL and a flag to dismiss the study-plan popup. Loading
 * starts in the constructor. The chosen tab depends on both the category list and the study data,
 * so both fetch callbacks call switchVideoCategoryIndex, and whichever completes with the data it
 * needs sets the tab. Pull-to-refresh state is forwarded from one source LiveData at a time, and
 * callers swap that source with switchVideoCategories.
 */
package com.cyvarix.taoliapp.study;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.cyvarix.taoli.feat.domain.di.RepoModule;
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity;
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity;
import com.cyvarix.taoli.feat.domain.entity.HomeStudyDataEntity;
import com.cyvarix.taoli.feat.domain.entity.UserEntity;
import com.cyvarix.taoli.feat.domain.entity.VideoCategoryEntity;
import com.cyvarix.taoli.feat.domain.local.TaoliConfig;
import com.cyvarix.taoli.feat.domain.local.UserCenter;
import com.cyvarix.taoli.feat.domain.remote.rx.RxObserver;
import com.cyvarix.taoli.fx.common.util.ToastTextUtils;
import com.cyvarix.taoli.fx.mvi.internal.StatusActionFactory;
import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel;
import com.cyvarix.taoli.fx.protocol.TaoliException;
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback;

import java.util.List;

public class StudyViewModel extends WrapperViewModel {

    public final MutableLiveData<List<VideoCategoryEntity>> _videoCategories = new MutableLiveData<>();
    public LiveData<List<VideoCategoryEntity>> videoCategories = _videoCategories;

    private final MutableLiveData<Integer> _videoCategoryIndex = new MutableLiveData<>();
    public LiveData<Integer> videoCategoryIndex = _videoCategoryIndex;

    private final MutableLiveData<String> _avatarUrl = new MutableLiveData<>();
    public LiveData<String> avatarUrl = _avatarUrl;

    private final MutableLiveData<HomeStudyDataEntity> _studyDataEntity = new MutableLiveData<>();
    public LiveData<HomeStudyDataEntity> studyDataEntity = _studyDataEntity;

    private final MutableLiveData<String> _evaluateUrl = new MutableLiveData<>();
    public LiveData<String> evaluateUrl = _evaluateUrl;

    private final MutableLiveData<List<GradeScoreEntity>> _gradeScores = new MutableLiveData<>();
    public LiveData<List<GradeScoreEntity>> gradeScores = _gradeScores;

    private final MutableLiveData<Boolean> _dismissStudyPlanPopup = new MutableLiveData<>();
    public LiveData<Boolean> dismissStudyPlanPopup = _dismissStudyPlanPopup;

    /**
     * Mirrors whichever source was last given to switchVideoCategories. _sourcePullToRefreshState
     * remembers that source so it can be detached later.
     */
    private final MediatorLiveData<PullToRefreshState> _pullToRefreshState = new MediatorLiveData<>();
    public LiveData<PullToRefreshState> pullToRefreshState = _pullToRefreshState;

    private LiveData<PullToRefreshState> _sourcePullToRefreshState;

    /**
     * Loading starts as soon as the model is created, so observers see results without calling any
     * fetch method.
     */
    public StudyViewModel() {
        super();

        fetch();
    }

    private void fetch() {
        fetchVideoCategories();
        // Passing true lets the study-data callback pick the tab. This covers the case where
        // categories arrive first while a logged-in user's study data is still null.
        fetchStudyData(true);
        updateAvatar();
    }

    public void switchVideoCategories(LiveData<PullToRefreshState> source) {
        // The old source is removed first so only the current one feeds the mediator. This also
        // lets the same source be passed again, since MediatorLiveData rejects adding a source
        // already registered with a different observer.
        if (_sourcePullToRefreshState != null) {
            _pullToRefreshState.removeSource(_sourcePullToRefreshState);
        }
        _pullToRefreshState.addSource(source, _pullToRefreshState::setValue);
        _sourcePullToRefreshState = source;
    }

    public void fetchVideoCategories() {
        // The loading dialog opens on subscribe and closes in doFinally, so it is hidden on
        // success and on error alike.
        RepoModule.provideVideoRepo()
                .getVideoCategories(1)
                .doOnSubscribe(disposable -> showLoadingDialog())
                .doFinally(this::hideLoadingDialog)
                .subscribe(RxObserver.bind(new TaoliRespDataCallback<List<VideoCategoryEntity>>() {
                    @Override
                    public void onDataSuccess(List<VideoCategoryEntity> entities) {
                        _videoCategories.postValue(entities);
                        changeStatus(StatusActionFactory.content());

                        // For logged-out users this sets tab 1 at once. For logged-in users it
                        // does nothing until study data has arrived.
                        switchVideoCategoryIndex();
                    }

                    @Override
                    public void onError(int code, String msg, TaoliException exception) {
                        ToastTextUtils.showShort(msg);
                        // On error the server message is shown and the page switches to its
                        // no-network status.
                        changeStatus(StatusActionFactory.noNetwork());
                    }
                }));
    }

    /**
     * Refreshes study data without touching the selected tab; updateStudyPlan uses it after a
     * successful plan change.
     */
    public void fetchStudyData() {
        fetchStudyData(false);
    }

    private void fetchStudyData(boolean switchVideoCategory) {
        // No request is made for logged-out users, so studyDataEntity keeps its current value.
        if (UserCenter.isLogin()) {
            RepoModule.provideBehaviorRepo()
                    .getHomeStudyData()
                    .subscribe(RxObserver.bind(new TaoliRespDataCallback<HomeStudyDataEntity>() {
                        @Override
                        public void onDataSuccess(HomeStudyDataEntity entity) {
                            _studyDataEntity.setValue(entity);
                            if (switchVideoCategory) {
                                switchVideoCategoryIndex();
                            }
                        }
                    }));
        }
    }

    public void updateAvatar() {
        UserEntity userEntity = UserCenter.getUserEntity();
        // A missing user or an empty avatar URL leaves the previous value in place; loginOut
        // clears it explicitly instead.
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getAvatarUrl())) {
            _avatarUrl.setValue(userEntity.getAvatarUrl());
        }
    }

    public void fetchGradeScore() {
        int gradeCount = 6;

        RepoModule.provideBehaviorRepo()
                .getGradeScore(gradeCount)
                .subscribe(RxObserver.bind(new TaoliRespDataCallback<List<GradeScoreEntity>>() {
                    @Override
                    public void onDataSuccess(List<GradeScoreEntity> grades) {
                        _gradeScores.setValue(grades);
                    }

                    @Override
                    public void onError(int code, String msg, TaoliException exception) {
                        ToastTextUtils.showShort(msg);
                    }
                }));
    }

    public void updateStudyPlan(int targetGradeId, int duration) {
        RepoModule.provideMemberBehaviorRepo()
                .updateStudyPlan(targetGradeId, duration)
                .doOnSubscribe(disposable -> showLoadingDialog())
                .doFinally(this::hideLoadingDialog)
                .subscribe(RxObserver.bind(new TaoliRespDataCallback<Object>() {
                    @Override
                    public void onDataSuccess(Object obj) {
                        // The popup is told to close before the refreshed study data arrives.
                        _dismissStudyPlanPopup.setValue(true);
                        fetchStudyData();
                    }

                    @Override
                    public void onError(int code, String msg, TaoliException exception) {
                        ToastTextUtils.showShort(msg);
                    }
                }));
    }

    public void fetchEvaluateUrl() {
        String gradeChartUrl = TaoliConfig.getGradeChartUrl();
        // A cached chart URL in TaoliConfig is used directly. The config is fetched from the
        // server only when that URL is empty.
        if (TextUtils.isEmpty(gradeChartUrl)) {
            RepoModule.provideMemberRepo()
                    .getConfig()
                    .subscribe(RxObserver.bind(new TaoliRespDataCallback<ConfigEntity>() {
                        @Override
                        public void onDataSuccess(ConfigEntity data) {
                            _evaluateUrl.setValue(data.getGradeChartUrl());
                        }

                        @Override
                        public void onError(int code, String msg, TaoliException exception) {
                            ToastTextUtils.showShort(msg);
                        }
                    }));
        } else {
            _evaluateUrl.setValue(gradeChartUrl);
        }
    }

    public void loginOut() {
        // Expects UserCenter to already report logged out, in which case the tab becomes 1. If the
        // user still counted as logged in, the cleared study data would make the tab switch return
        // early.
        _avatarUrl.setValue(null);
        _studyDataEntity.setValue(null);

        switchVideoCategoryIndex();
    }

    /**
     * Chooses the category tab. Logged-in users whose grade id is above 1 get 0; everyone else
     * gets 1. For example, grade 3 gives 0, and grade 1 gives 1. Nothing happens while a logged-in
     * user's study data is null.
     */
    private void switchVideoCategoryIndex() {
        HomeStudyDataEntity entity = _studyDataEntity.getValue();
        if (entity == null && UserCenter.isLogin()) return;

        int index = 1;
        if (UserCenter.isLogin()) {
            // entity is non-null here, because the early return above covers the logged-in null
            // case.
            int taoliGradeId = entity.getTaoliGrade();
            if (taoliGradeId > 1) {
                index = 0;
            }
        }
        _videoCategoryIndex.setValue(index);
    }
}
