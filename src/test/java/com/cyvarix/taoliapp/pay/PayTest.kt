/*
 * Runs one payment from Flutter's request to its reported result. login() signs in a fresh phone
 * number using the backend's SMS code, and a DartPeer sends pay_req to PayHandler. The started
 * PayActivity is built and its card fields are filled. After the pay click, the test catches the
 * PaymentConfirmActivity started for a result, builds it, and feeds its result back to the pay
 * screen. It then checks the toast, the pay_resp JSON posted to Dart, and that the pay screen
 * finishes.
 */
package com.cyvarix.taoliapp.pay

import android.os.Looper
import android.widget.EditText
import com.cyvarix.taoli.feat.TestBackend
import com.cyvarix.taoli.feat.call
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.idleUntil
import com.cyvarix.taoli.fx.testutil.latestToastText
import com.cyvarix.taoliapp.DartPeer
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.awaitStarted
import com.cyvarix.taoliapp.databinding.ActivityPayBinding
import com.cyvarix.taoliapp.launchHome
import com.stripe.android.view.PaymentConfirmActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Pay: Flutter's pay_req opens the pay screen for the course; a complete card creates the order on
 * the backend replacement and is confirmed through the Stripe stand-in, which answers unpaid; the
 * screen shows that and reports it to Flutter through PayHandler.
 */
@RunWith(RobolectricTestRunner::class)
class PayTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun backend() {
            TestBackend.start()
        }
    }

    private fun login() {
        // "+86137" plus nanoTime modulo 10^8, zero-padded to eight digits. For example, nanoTime
        // 1234567890123 gives +8613767890123.
        val phone = "+86137" + String.format("%08d", System.nanoTime() % 100_000_000)
        val member = RepoModule.provideMemberRepo()
        // The uuid from the code request must go to login together with the code the backend
        // recorded for that phone.
        val uuid = RepoModule.provideMessageRepo().getVerificationCode(
            mutableMapOf<String, Any>("bizType" to "SIGN_IN", "type" to "SMS", "username" to phone)
        ).call().data.uuid
        member.login(
            mutableMapOf<String, Any>(
                "username" to phone, "grant_type" to "sms_code", "uuid" to uuid,
                "code" to TestBackend.server.lastCode(phone)
            )
        ).call().data
    }

    @Test
    fun payReq_incompleteCardIsRefused_completeCardOrdersAndReportsTheUnpaidResultToFlutter() {
        login()
        launchHome()
        val dart = DartPeer()
        dart.set(
            "PayHandler", "pay_req",
            mapOf("course_id" to "2", "course_name" to "Chinese at work", "course_price" to 19.99, "product_tag" to "work", "pay_type" to 4)
        )

        val controller = Robolectric.buildActivity(PayActivity::class.java, awaitStarted(PayActivity::class.java)).setup()
        val activity = controller.get()
        // ActivityPayBinding.bind takes the layout's root view, reached here as the parent of the
        // pay view.
        val binding = ActivityPayBinding.bind(activity.findViewById<android.view.View>(R.id.pay).parent as android.view.View)
        // The button text is the pay_course string with the price formatted as "19.99".
        assertEquals(activity.getString(R.string.pay_course, "19.99"), binding.pay.text.toString())
        // The first three children of the input container are taken as number, expiry and cvc, in
        // that order.
        val (number, expiry, cvc) = (0..2).map { binding.input.getChildAt(it) as EditText }
        number.setText("4242 4242 4242 4242")
        expiry.setText("12/49")
        // With number and expiry but no cvc, the button stays disabled; the cvc enables it.
        assertFalse(binding.pay.isEnabled)
        cvc.setText("123")
        assertTrue(binding.pay.isEnabled)

        binding.pay.performClick()
        var confirm: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls nextStartedActivityForResult, which removes each entry it returns, until one
        // targets PaymentConfirmActivity; earlier non-matching entries are dropped.
        idleUntil {
            confirm = shadowOf(activity).nextStartedActivityForResult
            confirm?.intent?.component?.className == PaymentConfirmActivity::class.java.name
        }
        assertEquals(PaymentConfirmActivity::class.java.name, confirm!!.intent.component!!.className)
        val stripeScreen = Robolectric.buildActivity(PaymentConfirmActivity::class.java, confirm!!.intent).create().get()
        // receiveResult hands the confirm screen's result code and intent to the pay screen, and
        // the three-second idle lets it handle them.
        shadowOf(activity).receiveResult(confirm!!.intent, shadowOf(stripeScreen).resultCode, shadowOf(stripeScreen).resultIntent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // The toast must show the confirm screen's failure message. The single pay_resp must carry
        // course id "2", an order number starting with "TL", and PAY_RESULT_FAIL.
        val failure = shadowOf(stripeScreen).resultIntent.getStringExtra(PaymentConfirmActivity.EXTRA_FAILURE_MESSAGE)
        idleUntil { latestToastText() != null }
        assertEquals(failure, latestToastText())
        val result = JSONObject(dart.posted("PayHandler", "pay_resp").single() as String)
        assertEquals("2", result.getString("pay_resp_course_id"))
        assertTrue(result.getString("pay_resp_order_num").startsWith("TL"))
        assertEquals(PayHandler.PAY_RESULT_FAIL, result.getInt("pay_resp_result"))
        assertTrue(activity.isFinishing)
    }
}
