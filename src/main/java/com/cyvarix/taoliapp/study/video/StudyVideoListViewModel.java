/*
 * Loads a paged list of videos for one category and filter and exposes the accumulated pages
 * through the videos LiveData. setExtras, refreshEvent, loadEvent and changeTypeIdsEvent each
 * adjust the PullToRefreshState flags and the page position, then call getVideoList. getVideoList
 * either returns a cached response or subscribes to the repository, cancelling any previous
 * subscription first. It then appends the new page to the list, or replaces the list on refresh.
 */
package com.cyvarix.taoliapp.study.video;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cyvarix.taoli.feat.domain.di.RepoModule;
import com.cyvarix.taoli.feat.domain.entity.VideoEntity;
import com.cyvarix.taoli.feat.domain.remote.rx.RxObserver;
import com.cyvarix.taoli.fx.common.util.ToastTextUtils;
import com.cyvarix.taoli.fx.mvi.internal.StatusActionFactory;
import com.cyvarix.taoli.fx.mvi.internal.WrapperViewModel;
import com.cyvarix.taoli.fx.protocol.TaoliException;
import com.cyvarix.taoli.fx.protocol.TaoliResp;
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback;
import com.cyvarix.taoliapp.R;
import com.cyvarix.taoliapp.study.PullToRefreshState;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StudyVideoListViewModel extends WrapperViewModel {

    /**
     * Incremented on every request and never reset; it is sent as 1, 2 and then always 0.
     */
    private int requestIndex;
    /**
     * The next page to request; it is reset to 1 for a fresh online list and advanced after each
     * request.
     */
    private int page = 1;

    private int popular;
    /**
     * Remembered so that changeTypeIdsEvent always keeps the base category first in typeIds.
     */
    private int categoryId;

    /**
     * The fragment reads this list directly when it opens a detail page.
     */
    public final List<Integer> typeIds = new ArrayList<>();
    public MutableLiveData<List<VideoEntity>> videos = new MutableLiveData<>();

    private final MutableLiveData<PullToRefreshState> _pullToRefreshState = new MutableLiveData<>();
    public LiveData<PullToRefreshState> pullToRefreshState = _pullToRefreshState;

    {
        // postValue sets the value later on the main thread, so getValue can still be null at
        // first; every reader below checks for null.
        _pullToRefreshState.postValue(new PullToRefreshState());
    }

    @SuppressLint("CheckResult")
    public StudyVideoListViewModel() {
    }

    /**
     * Each call appends typeId, so repeated calls add entries to typeIds; the loading view is used
     * only while no videos are held.
     */
    public void setExtras(int popular, int typeId) {
        this.popular = popular;
        categoryId = typeId;

        typeIds.add(typeId);
        getVideoList(true, true, getVideoSize() <= 0, popular, typeIds);
    }

    public void refreshEvent() {
        PullToRefreshState value = _pullToRefreshState.getValue();
        if (value != null) {
            // The copy arguments are in the order refresh, loadMore, noMore; a refresh sets
            // refresh and clears noMore.
            value = value.copy(true, value.isLoadMore(), false);
            _pullToRefreshState.setValue(value);
        }
        // Clearing first makes getVideoSize() return 0, so the loading status view is shown for
        // this refresh.
        clearVideos();
        getVideoList(true, false, getVideoSize() <= 0, popular, typeIds);
    }

    public void loadEvent() {
        PullToRefreshState value = _pullToRefreshState.getValue();
        if (value != null) {
            value = value.copy(value.isRefresh(), true, value.isNoMore());
            _pullToRefreshState.setValue(value);
        }
        // isOnlineList is false, so page is not reset and the next page is requested.
        getVideoList(false, false, getVideoSize() <= 0, popular, typeIds);
    }

    public void changeTypeIdsEvent(List<Integer> typeIds) {
        this.typeIds.clear();
        // With categoryId 5 and a selection of [8, 9], typeIds becomes [5, 8, 9].
        this.typeIds.add(categoryId);
        this.typeIds.addAll(typeIds);

        PullToRefreshState value = _pullToRefreshState.getValue();
        if (value != null) {
            value = value.copy(true, value.isLoadMore(), false);
            _pullToRefreshState.setValue(value);
        }
        clearVideos();
        getVideoList(true, true, getVideoSize() <= 0, popular, this.typeIds);
    }

    private void clearVideos() {
        List<VideoEntity> list = videos.getValue();
        if (list != null) {
            // The old list is emptied in place before a new empty list is set, so any holder of
            // the old reference also sees it empty.
            list.clear();
        }
        list = new ArrayList<>();
        videos.setValue(list);
    }

    private int getVideoSize() {
        return videos.getValue() == null ? 0 : videos.getValue().size();
    }

    /**
     * The previous request is disposed when the next one subscribes, so only the latest request
     * delivers results.
     */
    private Disposable lastDisposable;

    public void getVideoList(boolean isOnlineList, boolean isCacheList, boolean useStatusView, int popular, List<Integer> typeIds) {
        if (isOnlineList) {
            page = 1;
        }
        requestIndex++;
        Map<String, Object> params = new ArrayMap<>();
        // Post-increment: page 1 is sent and the field becomes 2 for the next load.
        params.put("page", page++);
        params.put("size", 6);
        params.put("popular", popular);
        params.put("typeIdList", typeIds);
        // 请求序号超过 2 后固定传 0
        params.put("requestIndex", requestIndex > 2 ? 0 : requestIndex);

        if (isCacheList) {
            // When the cache holds a response, its data is published and the network request is
            // skipped entirely.
            TaoliResp<List<VideoEntity>> cacheVideoListResponse = RepoModule.provideVideoRepo().getCacheVideoListResponse(params);
            if (cacheVideoListResponse != null) {
                videos.postValue(cacheVideoListResponse.getData());
                // doFinally is skipped here, so the refresh flag is cleared as it would do.
                PullToRefreshState value = _pullToRefreshState.getValue();
                if (value != null && value.isRefresh()) {
                    _pullToRefreshState.setValue(value.copy(false, value.isLoadMore(), value.isNoMore()));
                }
                return;
            }
        }
        RepoModule.provideVideoRepo()
                .getVideoList(isOnlineList, params)
                .doOnSubscribe(disposable -> {
                    // Runs on subscribe, before any result arrives, so an older request cannot
                    // overwrite newer data.
                    if (lastDisposable != null && !lastDisposable.isDisposed()) {
                        lastDisposable.dispose();
                    }
                    lastDisposable = disposable;
                    if (useStatusView) {
                        changeStatus(StatusActionFactory.loading());
                    }
                })
                .doFinally(() -> {
                    // Each completion clears one flag, the refresh flag if it is set and otherwise
                    // the load-more flag.
                    PullToRefreshState value = _pullToRefreshState.getValue();
                    if (value != null) {
                        if (value.isRefresh()) {
                            value = value.copy(false, value.isLoadMore(), value.isNoMore());
                        } else {
                            value = value.copy(value.isRefresh(), false, value.isNoMore());
                        }
                        _pullToRefreshState.setValue(value);
                    }
                })
                .subscribe(RxObserver.bind(new TaoliRespDataCallback<List<VideoEntity>>() {
                    @Override
                    public void onDataSuccess(List<VideoEntity> list) {
                        PullToRefreshState value = _pullToRefreshState.getValue();
                        // An empty page marks the list as having no more data.
                        if (list.size() <= 0 && value != null) {
                            value = value.copy(value.isRefresh(), value.isLoadMore(), true);
                            _pullToRefreshState.setValue(value);
                        }
                        // On a refresh the held list is dropped, and a toast reports the number of
                        // new videos or that there are none.
                        if (value != null && value.isRefresh()) {
                            clearVideos();
                            String text = list.size() <= 0 ?
                                    StringUtils.getString(R.string.no_new_video_updates) :
                                    StringUtils.getString(R.string.update_videos, list.size());
                            ToastUtils.showShort(text);
                        }
                        List<VideoEntity> tmpList = videos.getValue();
                        if (tmpList != null) {
                            // Existing items go in front of the new page: with [a, b] held and [c]
                            // received, the result is [a, b, c].
                            list.addAll(0, tmpList);
                        }
                        videos.setValue(list);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage, @Nullable @org.jetbrains.annotations.Nullable TaoliException te) {
                        // The error status view is used when the list was empty at request time;
                        // otherwise the message is shown as a toast.
                        if (useStatusView) {
                            changeStatus(StatusActionFactory.error());
                        } else {
                            ToastTextUtils.showShort(errorMessage);
                        }
                    }
                }));
    }

}
