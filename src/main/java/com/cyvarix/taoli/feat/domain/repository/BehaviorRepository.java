/*
 * Repository for study-behaviour requests: each method calls the behaviour service from
 * NetworkModule and applies RxSchedulers.apply(), returning the TaoliResp stream to the caller.
 * Grade score lists are also cached per grade id in soft references, so repeated lookups can skip
 * the network until memory pressure clears them.
 */
package com.cyvarix.taoli.feat.domain.repository;

import android.util.SparseArray;

import androidx.collection.ArrayMap;

import com.cyvarix.taoli.feat.domain.di.NetworkModule;
import com.cyvarix.taoli.feat.domain.entity.GradeEntity;
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity;
import com.cyvarix.taoli.feat.domain.entity.HomeStudyDataEntity;
import com.cyvarix.taoli.feat.domain.entity.StudyDataEntity;
import com.cyvarix.taoli.feat.domain.entity.StudyDurationEntity;
import com.cyvarix.taoli.feat.domain.entity.TodayStudyDataEntity;
import com.cyvarix.taoli.feat.domain.local.UserCenter;
import com.cyvarix.taoli.feat.domain.remote.rx.RxSchedulers;
import com.cyvarix.taoli.fx.protocol.TaoliResp;

import io.reactivex.Observable;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;

public class BehaviorRepository {
    
    /**
     * Keys are grade ids; a SoftReference lets the garbage collector drop an entry, after which
     * getGradeScore falls back to the network.
     */
    private final SparseArray<SoftReference<TaoliResp<List<GradeScoreEntity>>>> gradeScoreCaches = new SparseArray<>();
    
    public Observable<TaoliResp<HomeStudyDataEntity>> getHomeStudyData(){
        return NetworkModule.provideBehaviorServer().getHomeStudyData()
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<StudyDurationEntity>> updateStudyTargetForDuration(Map<String, Object> body){
        // The update response is discarded and the same body is sent to getStudyTime, so a non-ok
        // update code still leads to the fetch; only a stream error stops the chain.
        return NetworkModule.provideBehaviorServer().updateStudyTarget(body)
                .flatMap(objectTaoliResp -> NetworkModule.provideBehaviorServer().getStudyTime(body))
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<Object>> updateStudyTarget(int targetGradeId){
        // Fixed request body: indexUpdate "1", the current user id from UserCenter as mid, and the
        // chosen grade id.
        Map<String, Object> body = new ArrayMap<>();
        body.put("indexUpdate", "1");
        body.put("mid", UserCenter.getUserId());
        body.put("targetGradeId", targetGradeId);
        return NetworkModule.provideBehaviorServer().updateStudyTarget(body)
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<Object>> updateLatestChineseTest(Map<String, Object> body){
        return NetworkModule.provideBehaviorServer().updateLatestChineseTest(body)
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<List<GradeScoreEntity>>> getGradeScore(int gradeId){
        SoftReference<TaoliResp<List<GradeScoreEntity>>> cacheData = gradeScoreCaches.get(gradeId);
        // A cache hit is wrapped in Observable.just, so callers see the same stream shape as a
        // network result.
        if (cacheData != null && cacheData.get() != null){
            return Observable.just(cacheData.get())
                    .compose(RxSchedulers.apply());
        }
        
        return NetworkModule.provideBehaviorServer().getGradeScore(gradeId)
                .compose(RxSchedulers.apply())
                .filter(listTaoliResp -> {
                    if (listTaoliResp.isCodeOk()){
                        gradeScoreCaches.append(gradeId, new SoftReference<>(listTaoliResp));
                    }
                    return true;
                })
                ;
    }
    
    public Observable<TaoliResp<GradeEntity>> updateHSKGrade(Map<String, Object> body){
        return NetworkModule.provideBehaviorServer().updateUserGrade(body)
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<TodayStudyDataEntity>> getTodayStudyData(){
        return NetworkModule.provideBehaviorServer().getTodayStudyData()
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<StudyDataEntity>> getStudyData(){
        return NetworkModule.provideBehaviorServer().getStudyData()
                .compose(RxSchedulers.apply())
                ;
    }
}
