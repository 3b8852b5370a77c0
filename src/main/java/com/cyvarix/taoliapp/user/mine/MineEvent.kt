/*
 * Lists the inputs the mine screen can send as a sealed hierarchy, so a `when` over MineEvent is
 * exhaustive. Inputs with arguments are classes, and the ones without arguments are singletons.
 */
package com.cyvarix.taoliapp.user.mine

sealed class MineEvent {

    object FetchData: MineEvent()

    object HelpClicked : MineEvent()
    object UserClicked : MineEvent()
    object StudyDataEntryClicked : MineEvent()

    class SwitchSetupPlan(val show: Boolean) : MineEvent()

    /**
     * Both values are plain Ints, and nothing here checks their range.
     */
    class UpdateStudyPlan(val gradeId: Int, val duration: Int) : MineEvent()

    class CourseItemClicked(val courseId: String) : MineEvent()
    object PurchaseMoreCourses : MineEvent()

    object LikedVideosClicked : MineEvent()
    object CollectedWordsClicked : MineEvent()
    object VisitedVideosClicked : MineEvent()
    object OfflineCourseClicked : MineEvent()
    object ShareTaoliApp : MineEvent()
    object UploadVideoClicked : MineEvent()
    object PurchasedCourseClicked : MineEvent()
    object AboutTaoliClicked : MineEvent()
    object SettingsClicked : MineEvent()
}
