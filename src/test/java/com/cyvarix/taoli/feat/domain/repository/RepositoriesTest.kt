/*
 * Calls the domain repositories from RepoModule against the TestBackend server. Results are
 * collected with call and awaitAll, so they arrive through the same callbacks the app uses. The
 * tests share process-wide state: UserCenter's login, TaoliConfig, the base-URL system property
 * and the server's sessions. For that reason every login uses a fresh phone number or email, and
 * any test that changes a property or restarts the server restores it or relies on that change.
 * The flows covered are code login, token refresh and its refusal, study plans, video paging,
 * courses, pay orders and the mapping of errors into TaoliException.
 */
package com.cyvarix.taoli.feat.domain.repository

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.awaitAll
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.R
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.domain.remote.ServerConfig
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.feat.login
import com.cyvarix.taoli.feat.pointARouterAtThisApp
import com.cyvarix.taoli.feat.requestCode
import com.cyvarix.taoli.fx.protocol.TaoliCode
import com.cyvarix.taoliapp.user.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicInteger

/**
 * The domain repositories, called as the app calls them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    companion object {
        /**
         * Seeded from the clock so accounts differ between runs. It is then incremented for every
         * new phone number or email, so no two logins in this class share an account.
         */
        private val serial = AtomicInteger((System.currentTimeMillis() % 100_000).toInt())

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            TestBackend.start()
        }

        /**
         * %08d pads the counter to eight digits. For example, a serial of 42318 gives
         * "+8613900042318".
         */
        fun newPhone() = "+86139" + String.format("%08d", serial.incrementAndGet())
    }

    /**
     * These are getters, so each use fetches the repository from RepoModule again.
     */
    private val member get() = RepoModule.provideMemberRepo()
    private val behavior get() = RepoModule.provideBehaviorRepo()

    @Test
    fun loginWithPhoneAndWithEmail_storesTheAccountAndItsUser() {
        val phone = newPhone()
        val byPhone = login(phone).data
        assertTrue(UserCenter.isLogin())
        assertEquals(byPhone.userId, UserCenter.getUserId())
        assertEquals(phone, UserCenter.username)
        // The user entity needs the bearer token the login stored.
        val user = member.userEntity.call().data
        assertEquals(phone, user.mobile)
        // A fresh account counts as new. The study plan test shows the flag turning false once a
        // plan is saved.
        assertTrue(user.isNewUser)
        assertEquals(phone, UserCenter.userEntity?.mobile)

        val email = "learner${serial.incrementAndGet()}@example.com"
        // A second login replaces the account UserCenter holds, which is why the user id below
        // changes.
        val byEmail = login(email, phone = false).data
        assertNotEquals(byPhone.userId, byEmail.userId)
        assertEquals(byEmail.userId, UserCenter.userId)
        assertEquals(email, member.userEntity.call().data.email)
        assertEquals(email, UserCenter.userEntity?.email)
    }

    @Test
    fun wrongCode_isRefusedWithTheServersMessage() {
        val phone = newPhone()
        val uuid = requestCode(phone, true).data.uuid
        // Adding 1 modulo 1,000,000 and padding to six digits always gives a code different from
        // the real one. For example, "999999" becomes "000000".
        val wrong = String.format("%06d", (TestBackend.server.lastCode(phone).toInt() + 1) % 1_000_000)
        val outcome = member.login(
            mutableMapOf<String, Any>("username" to phone, "grant_type" to "sms_code", "uuid" to uuid, "code" to wrong)
        ).call()
        assertNull(outcome.resp)
        assertEquals("The verification code is wrong", outcome.message)
        assertTrue(UserCenter.isLogout())
    }

    @Test
    fun configFetchedAtStart_isStored() {
        val base = TestBackend.server.baseUrl()
        // The config request runs asynchronously at startup, so the test waits for it. The
        // startsWith check proves the URLs came from this server and not from a config left over
        // from another server.
        idleUntil { TaoliConfig.privacyPolicyUrl.startsWith(base) }
        assertTrue(TaoliConfig.userAgreementUrl.startsWith(base))
        assertTrue(TaoliConfig.officialWebsite.startsWith(base))
    }

    @Test
    fun expiredAccessToken_isRefreshedAndTheRequestRetried() {
        val phone = newPhone()
        // A one-second token lifetime is asked for only around this login. The finally block
        // clears the property so later logins get the default lifetime.
        System.setProperty("taoli.tokenTtlSeconds", "1")
        try {
            login(phone)
        } finally {
            System.clearProperty("taoli.tokenTtlSeconds")
        }
        val before = UserCenter.loginEntity!!.accessToken
        // 1.2 s is longer than the 1 s lifetime, so the stored access token has expired before the
        // next request.
        Thread.sleep(1_200)

        val user = member.userEntity.call()
        assertEquals(phone, user.data.mobile)
        assertTrue(UserCenter.isLogin())
        // A different access token shows that a refresh took place before the request was retried.
        assertNotEquals(before, UserCenter.loginEntity!!.accessToken)
    }

    @Test
    fun refreshRefusedWith0230_logsOutAndOpensLogin() {
        // Refusing the refresh leads to the login screen through a route, so ARouter must use this
        // test's Application.
        pointARouterAtThisApp()
        login(newPhone())
        // The server forgets every session, so both the access and the refresh token are unknown.
        TestBackend.restart()

        // Both tokens are unknown to the restarted server, so the refresh fails and the callback
        // gets no response.
        val outcome = member.userEntity.call()
        assertNull(outcome.resp)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The login screen may be started after the callback has finished, so the test waits for
        // the started intent.
        idleUntil { app.peekNextStartedActivity() != null }
        assertTrue(UserCenter.isLogout())
        assertEquals(null, UserCenter.loginEntity)
        assertEquals(LoginActivity::class.java.name, app.nextStartedActivity.component?.className)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.token_expired), latestToastText())
    }

    /** ToastUtils shows its text in a view of its own. */
    private fun latestToastText(): String? {
        // Searches depth-first through nested groups and returns the first TextView it finds.
        fun find(view: View?): TextView? = when (view) {
            is TextView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Falls back to ShadowToast's own text when the toast has no custom view or the view holds
        // no TextView.
        return find(ShadowToast.getLatestToast()?.view)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun studyPlanUpdates_areReflectedInStudyData() {
        login(newPhone())
        val mid = UserCenter.userId
        val goals = member.studyGoal.call().data
        // Picks the second goal the server offers, so this test needs at least two goals.
        assertTrue(member.updateStudyGoal(mutableMapOf<String, Any>("mid" to mid, "purposes" to listOf(goals[1]))).call().resp!!.isCodeOk)

        // Current level 2 (id 12), target level 5 (id 15): the server proposes a daily duration.
        val body = mutableMapOf<String, Any>("mid" to mid, "currGradeId" to 12, "targetGradeId" to 15)
        val proposed = behavior.updateStudyTargetForDuration(body).call().data.studyDuration
        assertTrue(proposed > 0)

        // awaitAll gathers every response until the stream completes. The check requires at least
        // one response, and all of them must be OK.
        val responses = RepoModule.provideMemberBehaviorRepo().updateStudyPlan(15, proposed).awaitAll()
        assertTrue(responses.isNotEmpty() && responses.all { it.isCodeOk })

        val studyData = behavior.studyData.call().data
        assertEquals(15, studyData.targetGradeId)
        assertEquals(proposed, studyData.studyDuration)
        assertEquals(proposed, behavior.todayStudyData.call().data.studyTargetDuration)
        val home = behavior.homeStudyData.call().data
        assertEquals(15, home.targetGradeId)
        // Level 2 comes from the current grade id 12 sent above.
        assertEquals(2, home.taoliGrade)
        // Saving a study plan is what clears the new-user flag seen in the login test.
        assertFalse(member.userEntity.call().data.isNewUser)

        // An HSK score band sets the level the home page shows.
        val hsk4 = behavior.getGradeScore(1).call().data.first { it.grade == "HSK 4" }
        // Takes the last score band listed for HSK 4.
        val band = hsk4.scores!!.last()
        // The grade in the answer and the grade on the home page both become 4, replacing the
        // level 2 set by the study plan.
        assertEquals(4, behavior.updateHSKGrade(mutableMapOf<String, Any>("mid" to mid, "gradeSubId" to band.id)).call().data.taoliGrade)
        assertEquals(4, behavior.homeStudyData.call().data.taoliGrade)
    }

    @Test
    fun videoCategories_andPagedFilteredVideoLists() {
        val categories = RepoModule.provideVideoRepo().getVideoCategories(1).call().data
        val beginner = categories.first { it.name == "Beginner" }
        assertEquals(listOf("Pinyin", "Daily life", "Numbers"), beginner.filterMenus!!.map { it.name })

        // The first argument passes whether this is page 1.
        fun page(page: Int, size: Int, popular: Int, typeIds: List<Int>) =
            RepoModule.provideVideoRepo().getVideoList(
                page == 1,
                mutableMapOf<String, Any>("page" to page, "size" to size, "popular" to popular, "typeIdList" to typeIds, "requestIndex" to 0)
            ).call().resp!!

        val first = page(1, 2, 0, listOf(beginner.id))
        // With a total of 5 and a page size of 2, pages 1 and 2 are full and page 3 holds the one
        // item left, as checked below.
        assertEquals(5, first.total)
        assertEquals(2, first.data.size)
        assertEquals(1, page(3, 2, 0, listOf(beginner.id)).data.size)
        // A chosen filter menu narrows the category.
        val pinyin = beginner.filterMenus!!.first { it.name == "Pinyin" }.id
        // The category id combined with the Pinyin menu id leaves only videos 1 and 2.
        assertEquals(listOf("1", "2"), page(1, 6, 0, listOf(beginner.id, pinyin)).data.map { it.id })
        // The popular page spans every category, most watched first.
        val popular = page(1, 6, 1, listOf(categories.first().id)).data
        assertEquals(listOf("Saying hello", "Spring Festival"), popular.take(2).map { it.title })
        // zipWithNext checks that the click counts never rise from one video to the next.
        assertTrue(popular.zipWithNext().all { (a, b) -> a.clickAmountNum >= b.clickAmountNum })
    }

    @Test
    fun microCourse_joinsTheStudyingCourses() {
        login(newPhone())
        val courses = RepoModule.provideCourseRepo()
        val course = courses.getMicroCourseById("1").call().data
        assertEquals("Numbers in daily life", course.name)
        assertEquals(4, course.classList!!.size)

        // The course fetched above is now the only one being studied. Its "0/4" progress matches
        // the four classes.
        val studying = courses.studyingCourses.call().data.single()
        assertEquals("1", studying.courseId)
        assertEquals("0/4", studying.progressRatio)
    }

    @Test
    fun payOrder_isCreatedForTheUserAndStaysUnpaid() {
        login(newPhone())
        val order = RepoModule.providePayRepo().createPayOrder("2", "Chinese at work", 19.99).call().data
        assertTrue(order.num.isNotBlank())
        assertTrue(order.clientSecret.isNotBlank())
        // Creating the order does not buy the course; nothing here pays it.
        assertFalse(RepoModule.provideCourseRepo().getMicroCourseById("2").call().data.buyThis)
    }

    @Test
    fun errorBody_becomesABusinessErrorWithTheServersCodeAndMessage() {
        // Precondition: nobody is logged in, so the request goes out without a token.
        assertTrue(UserCenter.isLogout())
        val outcome = member.userEntity.call()
        val e = outcome.error!!
        assertTrue(e.isBusinessException())
        assertEquals("0401", e.httpDataCode)
        assertEquals("Please log in first", e.httpDataMessage)
        assertEquals("Please log in first", outcome.message)
    }

    @Test
    fun unreachableServer_isANetworkError() {
        // The socket binds a free port and closes at once, so nothing listens there and the
        // connection fails.
        val closedPort = ServerSocket(0).use { it.localPort }
        // The current base URL is saved so the finally block can restore it for the tests that
        // follow.
        val base = ServerConfig.baseUrl
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort/")
        try {
            val outcome = member.appVersion.call()
            assertEquals(TaoliCode.ERROR_NETWORK, outcome.code)
            assertTrue(outcome.error!!.isNetworkException())
        } finally {
            System.setProperty(ServerConfig.BASE_URL_PROPERTY, base)
        }
        // Runs whatever the failed call left on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
