/*
 * Thin repository for course data: each method forwards to the course service from NetworkModule
 * and applies RxSchedulers.apply(), with no caching or response handling, so callers receive the
 * TaoliResp as the server returned it.
 */
package com.cyvarix.taoli.feat.domain.repository;

import com.cyvarix.taoli.feat.domain.di.NetworkModule;
import com.cyvarix.taoli.feat.domain.entity.MicroCourseEntity;
import com.cyvarix.taoli.feat.domain.entity.StudyingCourseEntity;
import com.cyvarix.taoli.feat.domain.remote.rx.RxSchedulers;
import com.cyvarix.taoli.fx.protocol.TaoliResp;

import io.reactivex.Observable;

import java.util.List;

public class CourseRepository {
    
    public Observable<TaoliResp<MicroCourseEntity>> getMicroCourseById(String id){
        return NetworkModule.provideCourseServer().getMicroCourseById(id)
                .compose(RxSchedulers.apply());
    }
    
    public Observable<TaoliResp<List<StudyingCourseEntity>>> getStudyingCourses(){
        return NetworkModule.provideCourseServer().getStudyingCourses()
                .compose(RxSchedulers.apply());
    }
    
}
