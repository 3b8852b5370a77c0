/*
 * Drives the "mine" screen as an MVI view model. Each MineEvent passed to process either replaces
 * the immutable MineState with an updated copy or emits a one-shot MineEffect for navigation.
 * Several entries check state.isLogin and emit NavToLogin when the user is not logged in. fetch
 * first fills the user fields from UserCenter, then starts three repository requests; each success
 * callback copies the current state and changes only its own field, so they can finish in any
 * order without undoing one another. The study-plan panel loads grade scores when it opens, and a
 * successful plan update patches the cached study data in place instead of fetching it again.
 */
package com.cyvarix.taoliapp.user.mine

import androidx.lifecycle.viewModelScope
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity
import com.cyvarix.taoli.feat.domain.entity.StudyDataEntity
import com.cyvarix.taoli.feat.domain.entity.StudyingCourseEntity
import com.cyvarix.taoli.feat.domain.entity.TodayStudyDataEntity
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import com.cyvarix.taoliapp.manager.FeedbackManager
import kotlinx.coroutines.launch

class MineViewModel : MviViewModel<
        MineState,
        MineEffect,
        MineEvent>() {

    init {
        // The initial state is set here, before any event arrives, because every branch of process
        // reads or copies state.
        state = MineState()
    }

    override fun process(event: MineEvent) {
        super.process(event)
        when (event) {
            MineEvent.FetchData -> fetch()
            MineEvent.HelpClicked -> setEffect(MineEffect.NavToHelp(FeedbackManager.liveCustomerServiceUrl))
            // Being logged in decides the target: user info when logged in, otherwise the login
            // screen.
            MineEvent.UserClicked -> if (state.isLogin) setEffect(MineEffect.NavToUserInfo) else setEffect(MineEffect.NavToLogin)
            MineEvent.StudyDataEntryClicked -> setEffect(MineEffect.NavToStudyData)
            is MineEvent.SwitchSetupPlan -> {
                if (state.isLogin) {
                    // Visibility is stored for both show and hide, but grade scores are fetched
                    // only on show, so they are fetched again each time the panel opens.
                    state = state.copy(studyPlanShowing = event.show)
                    if (event.show) {
                        fetchGradeScore()
                    }
                } else {
                    setEffect(MineEffect.NavToLogin)
                }
            }
            is MineEvent.UpdateStudyPlan -> updateStudyPlan(event.gradeId, event.duration)
            is MineEvent.CourseItemClicked -> setEffect(MineEffect.NavToMicroCourseDetail(event.courseId))
            MineEvent.PurchaseMoreCourses -> setEffect(MineEffect.NavToMicroCourseList)
            MineEvent.LikedVideosClicked -> {
                if (state.isLogin) {
                    // The stat is recorded only on the logged-in path, and always before the
                    // navigation effect.
                    MineStat.likedVideos()
                    setEffect(MineEffect.NavToLikedVideos)
                } else {
                    setEffect(MineEffect.NavToLogin)
                }
            }
            MineEvent.CollectedWordsClicked -> {
                if (state.isLogin) {
                    MineStat.collectedWords()
                    setEffect(MineEffect.NavToCollectedWords)
                } else {
                    setEffect(MineEffect.NavToLogin)
                }
            }
            MineEvent.VisitedVideosClicked -> {
                if (state.isLogin) {
                    MineStat.visitedVideos()
                    setEffect(MineEffect.NavToVisitedVideo)
                } else {
                    setEffect(MineEffect.NavToLogin)
                }
            }
            MineEvent.OfflineCourseClicked -> setEffect(MineEffect.NavToOfflineCourses)
            MineEvent.ShareTaoliApp -> {
                // Sharing, uploading and the about page have no login check, so their stats are
                // recorded for every user.
                MineStat.shareApp()
                setEffect(MineEffect.NavToShareApp)
            }
            MineEvent.UploadVideoClicked -> {
                MineStat.uploadVideo()
                setEffect(MineEffect.NavToUploadVideo)
            }
            MineEvent.PurchasedCourseClicked -> if (state.isLogin) setEffect(MineEffect.NavToPurchasedCourses) else setEffect(MineEffect.NavToLogin)
            MineEvent.AboutTaoliClicked -> {
                MineStat.aboutTaoli()
                setEffect(MineEffect.NavToAboutTaoli)
            }
            MineEvent.SettingsClicked -> setEffect(MineEffect.NavToSettings)
        }
    }

    private inline fun executeIfLoginOrNavToLogin(block: () -> Unit) {
        if (state.isLogin) block() else setEffect(MineEffect.NavToLogin)
    }

    private fun fetch() {
        // The user entity may be null, and then name and avatar fall back to empty strings so the
        // state holds no nulls for them.
        val userEntity = UserCenter.userEntity
        state = state.copy(
            user = userEntity,
            username = userEntity?.name ?: "",
            avatarUrl = userEntity?.avatarUrl ?: "",
        )
        // Only success callbacks are overridden, so a failed request leaves the earlier value of
        // its field in state.
        viewModelScope.launch {
            RepoModule.provideBehaviorRepo()
                .todayStudyData.justSubscribe(object :
                TaoliRespDataCallback<TodayStudyDataEntity>() {
                override fun onDataSuccess(data: TodayStudyDataEntity) {
                    state = state.copy(todayStudyDataEntity = data)
                }
            })
            RepoModule.provideBehaviorRepo()
                .studyData.justSubscribe(object :
                TaoliRespDataCallback<StudyDataEntity>() {
                override fun onDataSuccess(data: StudyDataEntity) {
                    state = state.copy(studyDataEntity = data)
                }
            })

            RepoModule.provideCourseRepo()
                .studyingCourses.justSubscribe(object :
                TaoliRespDataCallback<List<StudyingCourseEntity>>() {
                override fun onDataSuccess(data: List<StudyingCourseEntity>) {
                    state = state.copy(studyingCourses = data)
                }
            })
        }
    }

    private fun fetchGradeScore() {
        RepoModule.provideBehaviorRepo()
            .getGradeScore(6).justSubscribe(object : TaoliRespDataCallback<List<GradeScoreEntity>>() {
            override fun onDataSuccess(data: List<GradeScoreEntity>) {
                // Clearing to null first gives an intermediate state with no scores before the new
                // list is set.
                state = state.copy(gradeScores = null)
                state = state.copy(gradeScores = data)
            }
        })
    }

    private fun updateStudyPlan(targetGradeId: Int, duration: Int) {
        RepoModule.provideMemberBehaviorRepo()
            .updateStudyPlan(targetGradeId, duration)
            .justSubscribe(object : TaoliRespDataCallback<Any>() {
                override fun onDataSuccess(data: Any) {
                    // With gradeId 3 and duration 30, the today entity's studyTargetDuration
                    // becomes 30, the study data gets studyDuration 30 and targetGradeId 3, and
                    // the panel closes. If either entity has not loaded yet, it stays null.
                    state = state.copy(
                        todayStudyDataEntity = state.todayStudyDataEntity?.copy(studyTargetDuration = duration),
                        studyDataEntity = state.studyDataEntity?.copy(
                            studyDuration = duration,
                            targetGradeId = targetGradeId,
                        ),
                        studyPlanShowing = false,
                    )
                }
            })
    }
}
