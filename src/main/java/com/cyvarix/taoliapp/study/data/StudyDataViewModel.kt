/*
 * Loads study data once, when the view model is built, and exposes it through state. init seeds an
 * empty StudyDataState before fetch subscribes to the behavior repository, so state.copy in the
 * callback has a state to copy.
 */
package com.cyvarix.taoliapp.study.data

import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.StudyDataEntity
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback

class StudyDataViewModel : MviViewModel<StudyDataState, StudyDataEffect, StudyDataEvent>() {
    init {
        setState(StudyDataState())
        fetch()
    }

    private fun fetch() {
        val repo = RepoModule.provideBehaviorRepo()
        repo.studyData.justSubscribe(object : TaoliRespDataCallback<StudyDataEntity>() {
            override fun onDataSuccess(data: StudyDataEntity) {
                // Only success updates state; otherwise data keeps its previous value, which is
                // null from init.
                setState(state.copy(data = data))
            }
        })
    }
}
