/*
 * Sends the study target and study duration updates to two different repositories together, and
 * returns their responses as one stream observed on the main thread.
 */
package com.cyvarix.taoli.feat.domain.repository

import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.remote.rx.RxSchedulers
import com.cyvarix.taoli.fx.protocol.TaoliResp
import io.reactivex.Observable

class MemberBehaviorRepository {

    /**
     * 更新学习计划（[targetGradeId] + [duration]）
     *
     * @param targetGradeId 部分更新参数，新添加目标年级的主键id
     * @param duration 部分更新参数，学习时长
     */
    fun updateStudyPlan(targetGradeId: Int, duration: Int): Observable<TaoliResp<Any>> {
        // merge subscribes to both sources at once, so responses arrive in completion order rather
        // than listed order, and an error from either source ends the combined stream.
        return Observable.merge(
            // 1. 更新学习目标
            RepoModule.provideBehaviorRepo().updateStudyTarget(targetGradeId),
            // 2. 更新学习时长
            RepoModule.provideMemberRepo().updateStudyDuration(duration)
        ).compose(RxSchedulers.apply())
    }

}
