/*
 * Runs the login screen, where the user signs in with a phone number or an email address plus a
 * verification code. Every tap, text change and checkbox change in onCreate, and each clickable
 * span, becomes a LoginEvent passed to viewModel.process. The screen is redrawn only from
 * LoginState slices watched in observeViewStateCustom, and one-off LoginEffects drive dialogs,
 * toasts and navigation in renderViewEffect. Area-code choice goes to a Flutter page and returns
 * through onActivityResult, which sends a SelectiveAreaCode event. A successful login sets
 * RESULT_OK with an isNewUser extra and closes the activity.
 */
package com.cyvarix.taoliapp.user.login

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.ArrayMap
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvarix.taoli.feat.domain.local.UserCenter
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.nav
import com.cyvarix.taoli.fx.common.util.SpannableUtils
import com.cyvarix.taoli.fx.common.util.ToastTextUtils
import com.cyvarix.taoli.fx.common.util.dm
import com.cyvarix.taoli.fx.common.util.getDp
import com.cyvarix.taoli.fx.common.util.getResStr
import com.cyvarix.taoli.fx.common.util.runOnUiThreadDelayed
import com.cyvarix.taoli.fx.mvi.MviActivity2
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.ActivityLoginBinding
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper
import com.cyvarix.taoliapp.manager.I18nManager

/**
 * The view holds no login data of its own; state lives in LoginViewModel and comes back through
 * observeState.
 */
class LoginActivity : MviActivity2<ActivityLoginBinding, LoginState, LoginEffect, LoginEvent, LoginViewModel>() {

    override val viewModel by viewModels<LoginViewModel>()

    override val bindingInflater: (LayoutInflater) -> ActivityLoginBinding = ActivityLoginBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTermsText()
        // Any checked id other than tab_phone is treated as email mode.
        binding.rgLoginNav.setOnCheckedChangeListener { _, checkedId ->
            viewModel.process(LoginEvent.SwitchLoginMode(checkedId == R.id.tab_phone))
        }
        binding.tvAreaCodeOrEmail.setOnClickListener {
            viewModel.process(LoginEvent.SelectAreaCode)
        }
        binding.etAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only trimmed text is sent, so leading and trailing spaces never reach the state.
                viewModel.process(LoginEvent.AccountInputted(s.toString().trim()))
            }
        })
        binding.etVcode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same trimming as the account field; the login button depends on both values
                // being non-empty.
                viewModel.process(LoginEvent.VcodeInputted(s.toString().trim()))
            }
        })
        binding.tvGetCode.setOnClickListener {
            viewModel.process(LoginEvent.FetchVcode)
        }
        binding.cbAgree.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.process(LoginEvent.AgreeProtocol(isChecked))
        }
        binding.tvLoginBtn.setOnClickListener {
            viewModel.process(LoginEvent.LoginClicked)
        }
        binding.vLoginModeHintMask.setOnClickListener {
            viewModel.process(LoginEvent.LoginModeHintOutsideClick)
        }
    }

    private fun setTermsText() {
        val userAgreementText = getString(R.string.user_agreement)
        val privacyText = getString(R.string.privacy_policy)
        val termsText = getString(R.string.login_check_the_terms, userAgreementText, privacyText)
        // Each link range is found by searching the formatted sentence for the link text, so the
        // span follows wherever the localized string places it.
        val userAgreementIndex = termsText.indexOf(userAgreementText)
        val spannableString = SpannableString(termsText)
        SpannableUtils.generateClickableSpan(
            this,
            spannableString,
            userAgreementIndex,
            userAgreementIndex + userAgreementText.length,
            ContextCompat.getColor(this, R.color.login_text_clicked_color),
            false
        ) {
            viewModel.process(LoginEvent.NavToUserAgreement)
        }
        val privacyIndex = termsText.indexOf(privacyText)
        SpannableUtils.generateClickableSpan(
            this,
            spannableString,
            privacyIndex,
            privacyIndex + privacyText.length,
            ContextCompat.getColor(this, R.color.login_text_clicked_color),
            false
        ) {
            viewModel.process(LoginEvent.NavToPrivacyPolicy)
        }
        // Without LinkMovementMethod the clickable spans would not receive taps; the transparent
        // highlight removes the tap background.
        binding.tvLoginAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvLoginAgreement.setText(spannableString, TextView.BufferType.SPANNABLE)
        binding.tvLoginAgreement.highlightColor = Color.TRANSPARENT
    }

    override fun observeViewStateCustom() {
        // Phone mode and email mode differ in tab styling and in the account field's hint,
        // keyboard and length limit.
        viewModel.viewState.observeState(this, LoginState::isPhone) { isPhone ->
            changeRadioBtnStyle(isPhone)
            changeEditTextStyle(isPhone)
        }
        // Phone mode shows the chosen area code with a dropdown arrow; email mode shows the email
        // label with no end drawable.
        viewModel.viewState.observeState(this, LoginState::isPhone, LoginState::phoneAreaCode) { isPhone, phoneAreaCode ->
            binding.tvAreaCodeOrEmail.text = if (isPhone) phoneAreaCode else getString(R.string.login_rb_item_email)
            binding.tvAreaCodeOrEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                if (isPhone) R.drawable.login_ic_solid_arrows else 0,
                0
            )
        }
        viewModel.viewState.observeState(this, LoginState::account) { account ->
            binding.etAccount.setText(account)
            // setText would leave the cursor at the start, so it is moved to the end of the new
            // text.
            binding.etAccount.setSelection(account.length)
        }
        viewModel.viewState.observeState(this, LoginState::vcode) { vcode ->
            binding.etVcode.setText(vcode)
            binding.etVcode.setSelection(vcode.length)
        }
        viewModel.viewState.observeState(this, LoginState::countDown) { countDown ->
            var colorId = R.color.login_get_code_text_color
            var enabled = true
            val buttonText: String
            // A value above 60 means no code has been requested yet, 0 means the countdown
            // finished, and any other value is a running countdown. For example, 45 shows the
            // countdown text with 45, uses the countdown colour and disables the button.
            when {
                countDown > 60 -> {
                    buttonText = getString(R.string.login_verification_code_get)
                }
                countDown == 0 -> {
                    buttonText = getString(R.string.login_verification_resent)
                }
                else -> {
                    buttonText = getString(R.string.login_verification_code_count_time, countDown)
                    colorId = R.color.login_verification_code_count_time_color
                    enabled = false
                }
            }
            binding.tvGetCode.text = buttonText
            binding.tvGetCode.setTextColor(ColorUtils.getColor(colorId))
            binding.tvGetCode.isEnabled = enabled
        }
        viewModel.viewState.observeState(this, LoginState::agree) { agree ->
            binding.cbAgree.isChecked = agree
        }
        viewModel.viewState.observeState(this, LoginState::account, LoginState::vcode) { account, vcode ->
            binding.tvLoginBtn.isEnabled = !account.isNullOrEmpty() && !vcode.isNullOrEmpty()
        }
        // The hint appears only when the current mode's fetch counter is exactly 2. For example, a
        // phone counter of 2 shows the phone hint, and a counter of 3 hides it again.
        viewModel.viewState.observeState(this, LoginState::isPhone, LoginState::phoneFetchVcodeNum, LoginState::emailFetchVcodeNum) { isPhone, phoneFetchVcodeNum, emailFetchVcodeNum ->
            if (isPhone && phoneFetchVcodeNum == 2) {
                showLoginModeHint(true)
            } else if (!isPhone && emailFetchVcodeNum == 2) {
                showLoginModeHint(false)
            } else {
                hideLoginModeHint()
            }
        }
    }

    /**
     * Hides the hint and its mask together, so no invisible mask is left to catch taps.
     */
    private fun hideLoginModeHint() {
        binding.tvLoginModeHint.visibility = View.GONE
        binding.vLoginModeHintMask.visibility = View.GONE
    }

    private fun showLoginModeHint(phone2Email: Boolean) {
        binding.tvLoginModeHint.text = getResStr(if (phone2Email) R.string.login_mode_phone_hint else R.string.login_mode_email_hint)
        (binding.tvLoginModeHint.layoutParams as RelativeLayout.LayoutParams).marginEnd =
            if (phone2Email) {
                binding.tabEmail.width + getDp(32)
            } else {
                0
            }
        // The layout params are changed in place, so a new layout pass is requested for the margin
        // to take effect.
        binding.tvLoginModeHint.requestLayout()
        binding.tvLoginModeHint.visibility = View.VISIBLE
        binding.vLoginModeHintMask.visibility = View.VISIBLE
    }

    private fun changeRadioBtnStyle(isPhone: Boolean) {
        binding.tabPhone.isChecked = isPhone
        binding.tabEmail.isChecked = !isPhone
        // The selected tab gets the larger size and bold type, and the other tab the smaller size
        // and normal type. Sizes are passed in pixel units.
        binding.tabPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, dm(if (isPhone) R.dimen.login_rb_item_select_size else R.dimen.login_rb_item_unselect_size))
        binding.tabEmail.setTextSize(TypedValue.COMPLEX_UNIT_PX, dm(if (isPhone) R.dimen.login_rb_item_unselect_size else R.dimen.login_rb_item_select_size))
        binding.tabPhone.typeface = Typeface.defaultFromStyle(if (isPhone) Typeface.BOLD else Typeface.NORMAL)
        binding.tabEmail.typeface = Typeface.defaultFromStyle(if (!isPhone) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun changeEditTextStyle(isPhone: Boolean) {
        binding.etAccount.setHint(if (isPhone) R.string.login_input_phone_hint_text else R.string.login_input_email_hint_text)
        // Phone mode uses a phone keypad and allows at most 11 characters; email mode uses an
        // email text keyboard and allows 50. Assigning filters replaces any filters already on the
        // field.
        binding.etAccount.inputType = if (isPhone) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.etAccount.filters = arrayOf(InputFilter.LengthFilter(if (isPhone) 11 else 50))
    }

    override fun renderViewEffect(effect: LoginEffect) {
        when (effect) {
            is LoginEffect.Loading -> {
                if (effect.show) {
                    showLoadingDialog()
                } else {
                    hideLoadingDialog()
                }
            }
            is LoginEffect.NavToAreaCodeSelect -> {
                // The Flutter country picker receives the current oemNo as the preselected entry.
                // Its answer comes back under SELECT_AREA_REQUEST_CODE in onActivityResult.
                val arguments = ArrayMap<String, Any>()
                arguments["from"] = "native"
                arguments["selected"] = effect.oemNo
                FlutterPageHelper.pushFlutterPage("select_country", arguments, SELECT_AREA_REQUEST_CODE)
            }
            is LoginEffect.LoginSucceed -> {
                // The activity closes first; the toast and, for new users, the navigation to the
                // collect page 500 ms later still run.
                finishActivity(effect.isNewUser)

                ToastUtils.showShort(R.string.login_ok)
                if (effect.isNewUser) runOnUiThreadDelayed(500) {
                    nav("/app/study/collect", this)
                }
            }
            is LoginEffect.NavToUserAgreement -> {
                // Both legal pages open the URL from the effect after I18nManager wraps it, with
                // the matching localized title.
                Router.Web.nav(
                    I18nManager.wrapUrlWithI18n(effect.url),
                    getResStr(R.string.user_agreement),
                    this
                )
            }
            is LoginEffect.NavToPrivacyPolicy -> {
                Router.Web.nav(
                    I18nManager.wrapUrlWithI18n(effect.url),
                    getResStr(R.string.privacy_policy),
                    this
                )
            }
            is LoginEffect.Toast -> {
                ToastTextUtils.showShort(effect.message)
            }
        }
    }

    /**
     * Callers read the result's isNewUser extra to tell a sign-up from a returning login.
     */
    private fun finishActivity(isNewUser: Boolean) {
        val intent = Intent()
        intent.putExtra("isNewUser", isNewUser)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Checked after the default back handling; if the user is still logged out, the dismissal
        // is recorded as a cancelled login.
        if (UserCenter.isLogout()) {
            LoginStat.cancelLogin()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; any non-null data for this request is parsed.
        if (requestCode == SELECT_AREA_REQUEST_CODE && data != null) {
            val serializable = data.getSerializableExtra("ActivityResult")
            // The picker's answer must be a serializable Map with String values for phoneAreaCode
            // and oemNo. If either is missing or has another type, the result is ignored.
            if (serializable is Map<*, *>) {
                val phoneAreaCode = serializable["phoneAreaCode"] as? String
                val oemNo = serializable["oemNo"] as? String
                if (phoneAreaCode != null && oemNo != null) {
                    viewModel.process(LoginEvent.SelectiveAreaCode(phoneAreaCode, oemNo))
                }
            }
        }
    }

    companion object {
        /**
         * Ties the Flutter picker launch in renderViewEffect to its result in onActivityResult.
         */
        private const val SELECT_AREA_REQUEST_CODE = 0
    }
}
