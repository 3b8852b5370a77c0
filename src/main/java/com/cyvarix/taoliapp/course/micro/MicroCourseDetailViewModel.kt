/*
 * Holds the detail screen's state and loads one course by id. A Load event stores the id in state
 * and then fetches. A successful response copies the entity into state, which the activity
 * observes.
 */
package com.cyvarix.taoliapp.course.micro

import androidx.lifecycle.viewModelScope
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.MicroCourseEntity
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import kotlinx.coroutines.launch

class MicroCourseDetailViewModel() :
    MviViewModel<MicroCourseDetailState, MicroCourseDetailEffect, MicroCourseDetailEvent>() {

    init {
        setState(MicroCourseDetailState())
    }


    override fun process(event: MicroCourseDetailEvent) {
        super.process(event)
        if (event is MicroCourseDetailEvent.Load) {
            // The id has to be in state before fetch runs, because fetch reads it from state
            // rather than from the event.
            setState(state.copy(id = event.id))
            fetch()
        }
    }

    private fun fetch() {
        // A blank id sends no request and leaves data null.
        state.id.takeIf { it.isNotBlank() }?.let { id ->
            viewModelScope.launch {
                RepoModule.provideCourseRepo()
                    .getMicroCourseById(id)
                    .justSubscribe(object :
                        TaoliRespDataCallback<MicroCourseEntity>() {
                        override fun onDataSuccess(data: MicroCourseEntity) {
                            // Only the success callback is overridden here, so in this class only
                            // a successful response changes state.
                            setState(state.copy(data = data))
                        }

                    })
            }
        }
    }

}
