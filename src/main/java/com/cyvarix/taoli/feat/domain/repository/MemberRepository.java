/*
 * Repository for account, device and configuration requests against the member service. Most
 * methods just forward to the service through RxSchedulers.apply(); server config and study goals
 * are first read from the simple data cache in DataCacheModule and written back after a successful
 * fetch, while login and user-profile responses update UserCenter and notify a UserNotifyProvider
 * found through ARouter. Cached data is returned without contacting the server.
 */
package com.cyvarix.taoli.feat.domain.repository;

import androidx.collection.ArrayMap;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvarix.taoli.feat.domain.di.DataCacheModule;
import com.cyvarix.taoli.feat.domain.di.NetworkModule;
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity;
import com.cyvarix.taoli.feat.domain.entity.LocaleEntity;
import com.cyvarix.taoli.feat.domain.entity.LoginEntity;
import com.cyvarix.taoli.feat.domain.entity.StudyGoalEntity;
import com.cyvarix.taoli.feat.domain.entity.UpdateEntity;
import com.cyvarix.taoli.feat.domain.entity.UserEntity;
import com.cyvarix.taoli.feat.domain.local.UserCenter;
import com.cyvarix.taoli.feat.domain.remote.TaoliDeviceBody;
import com.cyvarix.taoli.feat.domain.remote.rx.RxSchedulers;
import com.cyvarix.taoli.feat.exporter.UserNotifyProvider;
import com.cyvarix.taoli.fx.common.util.times.LocalTime;
import com.cyvarix.taoli.fx.protocol.TaoliResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MemberRepository {
    public Observable<TaoliResp<Boolean>> postDeviceInfo() {
        // TaoliDeviceBody.get() supplies the device description sent as the request body.
        return NetworkModule.provideMemberServer().postDevice(TaoliDeviceBody.get())
                .compose(RxSchedulers.apply());
    }

    public Observable<TaoliResp<ConfigEntity>> getConfig() {
        // Any non-null cached config wins, so once stored it is served on every later call without
        // a network request.
        TaoliResp<ConfigEntity> config = DataCacheModule.provideSimpleDataCache().getServerConfig();
        if (config != null) {
            return Observable.just(config)
                    .compose(RxSchedulers.apply());
        }

        return NetworkModule.provideMemberServer().getConfig()
                .compose(RxSchedulers.apply())
                .filter(configEntityTaoliResp -> {
                    if (configEntityTaoliResp.isOk()) {
                        DataCacheModule.provideSimpleDataCache().setServerConfig(configEntityTaoliResp);
                    }
                    return true;
                })
                ;
    }

    public Observable<TaoliResp<UpdateEntity>> getAppVersion() {
        return NetworkModule.provideMemberServer().getAppVersion()
                .compose(RxSchedulers.apply());
    }

    public Observable<TaoliResp<LoginEntity>> login(Map<String, Object> body) {
        return NetworkModule.provideMemberServer().login(body)
                .compose(RxSchedulers.apply())
                .filter(loginEntityTaoliResp -> {
                    // On success the login entity is saved in UserCenter before listeners are
                    // told, so a listener reading UserCenter in notifyLogin sees the new login; if
                    // no UserNotifyProvider is registered the notification is skipped but the data
                    // is still stored.
                    if (loginEntityTaoliResp.isOk()){
                        UserCenter.setLoginEntity(loginEntityTaoliResp.getData());
                        UserNotifyProvider provider = ARouter.getInstance().navigation(UserNotifyProvider.class);
                        if (provider != null){
                            provider.notifyLogin();
                        }
                    }
                    return true;
                })
                ;
    }

    public Observable<TaoliResp<UserEntity>> getUserEntity() {
        return NetworkModule.provideMemberServer().getUserEntity()
                .compose(RxSchedulers.apply())
                .filter(userEntityTaoliResp -> {
                    // Same path as login: a successful profile fetch replaces the stored user
                    // entity and fires notifyLogin again.
                    if (userEntityTaoliResp.isOk()){
                        UserCenter.setUserEntity(userEntityTaoliResp.getData());
                        UserNotifyProvider provider = ARouter.getInstance().navigation(UserNotifyProvider.class);
                        if (provider != null){
                            provider.notifyLogin();
                        }
                    }
                    return true;
                })
                ;
    }

    public Observable<TaoliResp<LocaleEntity>> getUserLocaleEntity() {
        return NetworkModule.provideMemberServer().getLocaleEntity()
                .compose(RxSchedulers.apply());
    }
    
    public Observable<TaoliResp<List<StudyGoalEntity>>> getStudyGoal(){
        // Study goals follow the config pattern, but the write-back below tests isCodeOk() rather
        // than isOk().
        TaoliResp<List<StudyGoalEntity>> studyGoal = DataCacheModule.provideSimpleDataCache().getStudyGoal();
        if (studyGoal != null){
            return Observable.just(studyGoal)
                    .compose(RxSchedulers.apply());
        }
        
        return NetworkModule.provideMemberServer().getStudyGoal()
                .compose(RxSchedulers.apply())
                .filter(listTaoliResp -> {
                    if (listTaoliResp.isCodeOk()){
                        DataCacheModule.provideSimpleDataCache()
                                .setStudyGoal(listTaoliResp);
                    }
                    return true;
                })
                ;
    }
    
    public Observable<TaoliResp<Object>> updateStudyGoal(Map<String, Object> body){
        return NetworkModule.provideMemberServer().postStudyGoal(body)
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<Object>> updateStudyDuration(int time){
        Map<String, Object> body = new ArrayMap<>();
        // clientTime is the device's local time formatted with the pattern yyyy-MM-dd HH:mm:ss;
        // studyDuration is sent as given.
        body.put("clientTime", LocalTime.getTime("yyyy-MM-dd HH:mm:ss"));
        body.put("studyDuration", time);
        return NetworkModule.provideMemberServer().postStudyDuration(body)
                .compose(RxSchedulers.apply());
    }
    
    public Observable<TaoliResp<Integer>> bindJPush(String jpushId, String alias){
        // The push id and alias are added to the device body map, so the bind request carries the
        // device fields plus these two keys.
        Map<String, Object> body = TaoliDeviceBody.get();
        body.put("jpushId", jpushId);
        body.put("jpushAlias", alias);
        
        return NetworkModule.provideMemberServer().bindJPush(body)
                .compose(RxSchedulers.apply())
                ;
    }
    
    public Observable<TaoliResp<Integer>> unbindJPush(String jpushId, String alias){
        // Unbinding passes the id and alias as separate arguments instead of a device body.
        return NetworkModule.provideMemberServer().unbindJPush(jpushId, alias)
                .compose(RxSchedulers.apply())
                ;
    }
    
}
