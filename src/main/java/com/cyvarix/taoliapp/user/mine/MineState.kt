/*
 * Holds the immutable mine-screen state: the profile, study data, study-plan visibility with grade
 * scores, and studying courses. Every field defaults to empty or null.
 */
package com.cyvarix.taoliapp.user.mine

import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity
import com.cyvarix.taoli.feat.domain.entity.StudyDataEntity
import com.cyvarix.taoli.feat.domain.entity.StudyingCourseEntity
import com.cyvarix.taoli.feat.domain.entity.TodayStudyDataEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity

/**
 * username and avatarUrl are derived from user only when the state is built without them.
 * copy(user = u) keeps the old values, while isLogin and userId follow the new user.
 */
data class MineState(
    val user: UserEntity? = null,
    val username: String = user?.name ?: "",
    val avatarUrl: String = user?.avatarUrl ?: "",

    val todayStudyDataEntity: TodayStudyDataEntity? = null,
    val studyDataEntity: StudyDataEntity? = null,

    val studyPlanShowing: Boolean = false,
    val gradeScores: List<GradeScoreEntity>? = null,

    val studyingCourses: List<StudyingCourseEntity>? = null
)
{
    val isLogin: Boolean
        get() = user != null
    val userId: String?
        get() = user?.userId

}
