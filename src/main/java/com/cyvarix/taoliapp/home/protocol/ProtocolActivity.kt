/*
 * Shows the user agreement and privacy bulletin and waits for the user's choice. Taps on the two
 * linked names and on the agree or disagree buttons become ProtocolEvents for ProtocolViewModel.
 * Replies come back in two ways: ProtocolState's agree flag decides whether to continue or quit,
 * and ProtocolEffect opens a web page for an agreement URL or toasts a config error.
 */
package com.cyvarix.taoliapp.home.protocol

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.AppUtils
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.mark
import com.cyvarix.taoli.fx.common.util.SpannableUtils
import com.cyvarix.taoli.fx.common.util.ToastTextUtils
import com.cyvarix.taoli.fx.common.util.getResStr
import com.cyvarix.taoli.fx.mvi.MviActivity
import com.cyvarix.taoli.fx.mvi.internal.activity.BACK_PRESS_TYPE_UNABLE
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.ActivityProtocolBinding

import org.simple.eventbus.EventBus

class ProtocolActivity : MviActivity<ActivityProtocolBinding, ProtocolState, ProtocolEffect, ProtocolEvent, ProtocolViewModel>() {

    override val viewModel: ProtocolViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityProtocolBinding = ActivityProtocolBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackPressedType(BACK_PRESS_TYPE_UNABLE)
        hideTitleLeftIcon()
        setTitleBarTitle(R.string.user_privacy_agreement)

        val userAgreement = getString(R.string.taoli_user_agreement)
        val privacyPolicy = getString(R.string.taoli_privacy_policy)

        // Both names are formatted into the bulletin and then found again with indexOf, which
        // returns the first match. If the user agreement name starts at 12 with length 6, its span
        // covers 12 until 18, with the end exclusive.
        val content = getString(R.string.privacy_agreement_bulletin, userAgreement, privacyPolicy)
        val userAgreementIndex = content.indexOf(userAgreement)
        val userAgreementEndIndex = userAgreementIndex + userAgreement.length
        val spannableString = SpannableString(content).apply {
            // Tapping this span only sends UserAgreementClicked. A page opens later, in
            // renderViewEffect, if a NavToUserAgreement effect arrives.
            SpannableUtils.generateClickableSpan(this@ProtocolActivity, this, userAgreementIndex, userAgreementEndIndex, ContextCompat.getColor(this@ProtocolActivity, R.color.login_text_clicked_color), false) {
                viewModel.process(ProtocolEvent.UserAgreementClicked)
            }
        }
        val privacyPolicyLastIndex = content.indexOf(privacyPolicy) + privacyPolicy.length
        spannableString.apply {
            SpannableUtils.generateClickableSpan(this@ProtocolActivity, this, content.indexOf(privacyPolicy), privacyPolicyLastIndex, ContextCompat.getColor(this@ProtocolActivity, R.color.login_text_clicked_color), false) {
                viewModel.process(ProtocolEvent.PrivacyProtocolClicked)
            }
        }

        // LinkMovementMethod lets the TextView pass touches on to its ClickableSpans, and the
        // SPANNABLE buffer type keeps the spans in the text that is shown.
        binding.protocol.movementMethod = LinkMovementMethod.getInstance()
        binding.protocol.setText(spannableString, TextView.BufferType.SPANNABLE)
        // A transparent highlight color means a tapped link shows no highlight.
        binding.protocol.highlightColor = Color.TRANSPARENT
        binding.agree.setOnClickListener {
            viewModel.process(ProtocolEvent.AgreePrivacyProtocol(true))
        }
        binding.disagree.setOnClickListener {
            viewModel.process(ProtocolEvent.AgreePrivacyProtocol(false))
        }
    }

    override fun renderViewState(state: ProtocolState) {
        // A null agree means no choice has been made yet, so nothing renders.
        if (state.agree != null) {
            if (state.agree) {
                // On agreement, an EventBus message with payload 0 and tag
                // home_update_content_to_main is posted. The screen then moves to the locale page
                // in login mode and closes.
                EventBus.getDefault().post(0, "home_update_content_to_main")
                mark("/app/locale").withString("mode", "login").navigation(this)
                finish()
            } else {
                // Declining quits the whole app, not just this screen.
                AppUtils.exitApp()
            }
        }
    }

    override fun renderViewEffect(effect: ProtocolEffect) {
        when (effect) {
            is ProtocolEffect.NavToPrivacyProtocol -> {
                navToPrivacyPolicy(effect.url)
            }
            is ProtocolEffect.NavToUserAgreement -> {
                navToUserAgreement(effect.url)
            }
            is ProtocolEffect.FetchConfigError -> {
                ToastTextUtils.showShort(effect.message)
            }
        }
    }

    /**
     * Both web pages take their title from string resources and open with this activity as the
     * context.
     */
    private fun navToUserAgreement(url: String) = Router.Web.nav(url, getResStr(R.string.user_agreement), this)

    private fun navToPrivacyPolicy(url: String) = Router.Web.nav(url, getResStr(R.string.privacy_policy), this)

}
