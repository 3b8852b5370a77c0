/*
 * Repository for video categories and video lists: both requests go to the video service from
 * NetworkModule through RxSchedulers.apply(), and getVideoList sends the caller's parameter map
 * unchanged.
 */
package com.cyvarix.taoli.feat.domain.repository;

import com.cyvarix.taoli.feat.domain.di.NetworkModule;
import com.cyvarix.taoli.feat.domain.entity.VideoCategoryEntity;
import com.cyvarix.taoli.feat.domain.entity.VideoEntity;
import com.cyvarix.taoli.feat.domain.remote.rx.RxSchedulers;
import com.cyvarix.taoli.fx.protocol.TaoliResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class VideoRepository {
    
    public Observable<TaoliResp<List<VideoCategoryEntity>>> getVideoCategories(int videoCat){
        return NetworkModule.provideVideoServer().getVideoCategories(videoCat)
                .compose(RxSchedulers.apply());
    }
    
    private String getKey(Map<String, Object> parameter){
        String key = "";
        // Requires the map to hold an Integer under popular and a list under typeIdList; a missing
        // popular value throws on unboxing. The key is popular followed by the list text, e.g. 1
        // and [2, 3] give 1[2, 3] for a standard list.
        int popular = (int) parameter.get("popular");
        List<Integer> typeIds = (List<Integer>) parameter.get("typeIdList");
        key += popular;
        key += typeIds.toString();
        return key;
    }
    
    public TaoliResp<List<VideoEntity>> getCacheVideoListResponse(Map<String, Object> parameter){
        if (parameter == null){
            return null;
        }
        
        getKey(parameter);
        
        return null;
    }
    
    public Observable<TaoliResp<List<VideoEntity>>> getVideoList(boolean refresh, Map<String, Object> parameter){
        return NetworkModule.provideVideoServer().getVideoList(parameter)
                .compose(RxSchedulers.apply())
                ;
    }
}
