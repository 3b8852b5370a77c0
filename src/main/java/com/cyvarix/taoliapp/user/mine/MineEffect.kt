/*
 * Lists the one-off outcomes of the mine screen as a sealed hierarchy, so a `when` over MineEffect
 * can cover every case. Cases that carry data are classes, and the rest are singleton objects.
 */
package com.cyvarix.taoliapp.user.mine

sealed class MineEffect {
    class NavToHelp(val url: String): MineEffect()
    object NavToLogin: MineEffect()
    object NavToUserInfo: MineEffect()
    object NavToStudyData: MineEffect()

    /**
     * Carries the text that describes a failed study-plan update.
     */
    class UpdateStudyPlanError(val message: String): MineEffect()

    class NavToMicroCourseDetail(val courseId: String): MineEffect()
    object NavToMicroCourseList: MineEffect()

    object NavToLikedVideos: MineEffect()
    object NavToCollectedWords: MineEffect()
    object NavToVisitedVideo: MineEffect()
    object NavToOfflineCourses: MineEffect()
    object NavToShareApp: MineEffect()
    object NavToUploadVideo: MineEffect()
    object NavToPurchasedCourses: MineEffect()
    object NavToAboutTaoli: MineEffect()
    object NavToSettings: MineEffect()
}
