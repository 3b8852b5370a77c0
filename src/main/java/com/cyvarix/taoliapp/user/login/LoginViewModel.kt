/*
 * Drives a login screen where the user signs in by phone or email with a one-time verification
 * code. UI events arrive through process, which updates a LoginState, emits one-shot LoginEffect
 * values (toasts, loading, navigation, success), or starts repository requests. The state keeps
 * separate fields per mode (account, code, uuid, fetch start time, fetch count) and mirrors the
 * active mode's account and code into account and vcode, so switching modes restores what was
 * typed. Fetching a code stores the returned uuid and start time and starts a coroutine countdown;
 * login later sends that uuid with the code.
 */
package com.cyvarix.taoliapp.user.login

import android.util.ArrayMap
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.feat.domain.entity.LocaleEntity
import com.cyvarix.taoli.feat.domain.entity.UserEntity
import com.cyvarix.taoli.feat.domain.entity.VerificationCodeEntity
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.common.EnvConfig
import com.cyvarix.taoli.fx.common.util.LegalUtils
import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoli.fx.protocol.TaoliCallback
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliResp
import com.cyvarix.taoli.fx.protocol.TaoliRespCallback
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import com.cyvarix.taoliapp.R
import io.reactivex.Observable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State, effect and event types for the MVI base; reads of state reflect the latest setState.
 */
class LoginViewModel : MviViewModel<LoginState, LoginEffect, LoginEvent>() {
    companion object {
        /** 默认验证码倒计时时长 */
        private const val DEFAULT_VERIFICATION_CODE_COUNT_TIME = 60
    }

    /**
     * The running countdown coroutine, kept so a mode switch or onCleared can cancel it; null
     * before the first countdown and after stopVcodeCountDownJob.
     */
    private var vcodeCountDownJob: Job? = null

    /**
     * The member form the requests below subscribe with.
     */
    private fun <T : Any> justSubscribe(observable: Observable<T>, callback: TaoliCallback<T>? = null) =
        observable.justSubscribe(callback)

    /**
     * Initial state is set first so the copy calls in the callbacks below have a state to copy
     * from.
     */
    init {
        // 初始化 state
        setState(LoginState())
        // Device info is posted with no callback, so its result and errors are not observed here.
        justSubscribe(RepoModule.provideMemberRepo().postDeviceInfo())
        justSubscribe(
            RepoModule.provideMemberRepo().userLocaleEntity, object : TaoliRespDataCallback<LocaleEntity>() {
                override fun onDataSuccess(data: LocaleEntity) {
                    // Missing locale fields fall back to "+86" and "CN"; a failed locale request
                    // leaves the area code as LoginState's default.
                    setAreaCode(data.phoneAreaCode ?: "+86", data.oemNo ?: "CN")
                }
            })
    }

    override fun process(event: LoginEvent) {
        super.process(event)
        if (event is LoginEvent.SwitchLoginMode) {
            // Inside copy, state is still the pre-switch state, so the saved per-mode text of the
            // target mode is mirrored into account and vcode.
            setState {
                copy(
                    isPhone = event.isPhone,
                    account = if (event.isPhone) state.phoneAccount else state.email,
                    vcode = if (event.isPhone) state.phoneVcode else state.emailVcode
                )
            }

            // 停止验证码倒计时
            stopVcodeCountDownJob()
            // 判断手机或邮箱获取过验证码
            val vcodeStart = if (event.isPhone) state.phoneFetchVcodeStartTime else state.emailFetchVcodeStartTime
            // Only a start time equal to Long.MAX_VALUE passes this test; that case sets the
            // countdown to Int.MAX_VALUE instead of resuming.
            if (vcodeStart >= Long.MAX_VALUE) {
                setState { copy(vcodeCountDown = Int.MAX_VALUE) }
            } else {
                // 继续倒计时
                startVcodeCountDownJob(getVcodeCountDownStart())
            }

            // 上报
            LoginStat.loginType(state.isPhone)
        } else if (event is LoginEvent.AccountInputted) {
            // The text goes both to account and to the active mode's own field, which the mode
            // switch reads back later.
            setState {
                if (state.isPhone) copy(account = event.text, phoneAccount = event.text)
                else copy(account = event.text, email = event.text)
            }
            LoginStat.inputAccount(state.isPhone)
        } else if (event is LoginEvent.VcodeInputted) {
            setState {
                if (state.isPhone) copy(vcode = event.text, phoneVcode = event.text)
                else copy(vcode = event.text, emailVcode = event.text)
            }
            LoginStat.inputCaptcha(state.isPhone)
        } else if (event is LoginEvent.SelectAreaCode) {
            // The current oemNo is passed along to the area code selection screen.
            setEffect { LoginEffect.NavToAreaCodeSelect(state.phoneOemNo) }
        } else if (event is LoginEvent.SelectiveAreaCode) {
            setAreaCode(event.areaCode, event.oemNo)
        } else if (event is LoginEvent.FetchVcode) {
            // checkAccount posts its own toast on failure, so nothing else is needed here.
            if (checkAccount(state.account)) {
                getVcode(state.account)
            }
        } else if (event is LoginEvent.AgreeProtocol) {
            setState { copy(agree = event.agree) }
            LoginStat.agreeProtocol(state.isPhone)
        } else if (event is LoginEvent.NavToUserAgreement) {
            navToAgreementOrPrivacyPolicy(true)
        } else if (event is LoginEvent.NavToPrivacyPolicy) {
            navToAgreementOrPrivacyPolicy(false)
        } else if (event is LoginEvent.LoginModeHintOutsideClick) {
            // Bumps the same per-mode counter that a finished countdown increments.
            setState {
                if (state.isPhone) copy(phoneFetchVcodeNum = state.phoneFetchVcodeNum + 1)
                else copy(emailFetchVcodeNum = state.emailFetchVcodeNum + 1)
            }
        } else if (event == LoginEvent.LoginClicked) {
            login()
        }
    }

    /**
     * 跳转协议或隐私服务。
     *
     * @param isAgreement 是否为用户协议
     */
    private fun navToAgreementOrPrivacyPolicy(isAgreement: Boolean) {
        // 获取协议或隐私服务的 url
        justSubscribe(RepoModule.provideMemberRepo().config, object : TaoliRespDataCallback<ConfigEntity>() {
            override fun onDataSuccess(data: ConfigEntity) {
                setEffect {
                    if (isAgreement) LoginEffect.NavToUserAgreement(data.userAgreementUrl)
                    else LoginEffect.NavToPrivacyPolicy(data.privacyPolicyUrl)
                }
            }

            // Config failures only show the message; no navigation happens.
            override fun onError(code: Int, message: String, e: TaoliException) {
                setEffect { LoginEffect.Toast(message) }
            }
        })
    }

    private fun setAreaCode(areaCode: String, oemNo: String) {
        setState { copy(phoneAreaCode = areaCode, phoneOemNo = oemNo) }
    }

    private fun checkAccount(account: String): Boolean {
        // 手机号检验
        if (state.isPhone) {
            // The area code decides whether the overseas or the domestic phone rule applies.
            val isLegal = if (LegalUtils.isOverseas(state.phoneAreaCode)) {
                LegalUtils.checkOverseasPhone(account)
            } else LegalUtils.checkPhone(account)
            if (!isLegal) {
                setEffect { LoginEffect.Toast(StringUtils.getString(R.string.check_phone_number)) }
                return false
            }
        } else {
            val isLegal = LegalUtils.checkEmail(account)
            if (!isLegal) {
                setEffect { LoginEffect.Toast(StringUtils.getString(R.string.check_email)) }
                return false
            }
        }

        return true
    }

    private fun checkVcode(code: String): Boolean {
        if (!LegalUtils.checkVerificationCode(code)) {
            setEffect { LoginEffect.Toast(StringUtils.getString(R.string.check_verification_code)) }
            return false
        }
        return true
    }

    private fun checkAgree(): Boolean {
        if (!state.agree) {
            setEffect { LoginEffect.Toast(StringUtils.getString(R.string.check_clause)) }
            return false
        }
        return true
    }

    /**
     * Checks, login request and user info request run as one chain so a single callback handles
     * errors and hides the loading effect.
     */
    private fun login() {
        // 检查
        justSubscribe(Observable.just(checkAccount(state.account) && checkVcode(state.vcode) && checkAgree())
            .doOnSubscribe { setEffect { LoginEffect.Loading(true) } }
            .filter {
                // A failed check ends the chain empty; the loading effect is hidden here since no
                // request ran. The checks use && and are evaluated when Observable.just is built,
                // so only the first failing check posts a toast.
                if (!it) setEffect { LoginEffect.Loading(false) }
                it
            }
            .flatMap {
                // 登录
                RepoModule.provideMemberRepo().login(
                    ArrayMap<String, Any>().apply {
                        // For phone logins the area code is prefixed to the number, e.g. "+86" and
                        // "123" give "+86123", matching the username sent in getVcode.
                        put("username", if (state.isPhone) "${state.phoneAreaCode}${state.account}" else state.account)
                        put("grant_type", if (state.isPhone) "sms_code" else "ses_code")
                        // The uuid returned when the code was fetched for this mode ties the code
                        // to that request; without a fetch it is whatever LoginState holds.
                        put("uuid", if (state.isPhone) state.phoneUuid else state.emailUuid)
                        put("code", state.vcode)
                    }
                )
            }
            .filter {
                // A response that is not code-ok shows the server message and stops the chain
                // before the user info request.
                if (!it.isCodeOk) setEffect { LoginEffect.Toast(it.msg) }
                it.isCodeOk
            }
            .flatMap {
                // 获取用户信息
                RepoModule.provideMemberRepo().userEntity
            },
            object : TaoliRespCallback<UserEntity>() {
                override fun onSuccess(data: TaoliResp<UserEntity>) {
                    // isNewUser from the fetched user lets the screen choose where to go after
                    // login.
                    setEffect { LoginEffect.LoginSucceed(data.data.isNewUser) }
                }

                override fun onError(code: Int, message: String, e: TaoliException) {
                    // Business exceptions show the message from the response body; other errors
                    // show the callback message.
                    setEffect { LoginEffect.Toast(if (e.isBusinessException) e.httpDataMessage else message) }
                }

                override fun onFinish() {
                    // Hides the loading effect shown by doOnSubscribe.
                    setEffect { LoginEffect.Loading(false) }
                }
            })

        // 上报登录埋点
        LoginStat.login(state.isPhone)
    }

    /**
     * The caller has already validated account; both the type and the username depend on the
     * active mode.
     */
    private fun getVcode(account: String) {
        justSubscribe(
            RepoModule.provideMessageRepo().getVerificationCode(
                ArrayMap<String, Any>().apply {
                    put("bizType", "SIGN_IN")
                    put("type", if (state.isPhone) "SMS" else "SES")
                    // Same area code prefix as in login, so both requests name the same user.
                    put("username", if (state.isPhone) "${state.phoneAreaCode}$account" else account)
                }
            )
                .doOnSubscribe { setEffect { LoginEffect.Loading(true) } }
                .doFinally { setEffect { LoginEffect.Loading(false) } },
            object : TaoliRespDataCallback<VerificationCodeEntity>() {
                // Countdown and start time begin only after the server accepted the request, so
                // failures leave the button usable.
                override fun onDataSuccess(data: VerificationCodeEntity) {
                    // 启动验证码倒计时
                    startVcodeCountDownJob(DEFAULT_VERIFICATION_CODE_COUNT_TIME)

                    // 记录当前状态
                    val vcodeStart = System.currentTimeMillis()
                    // Start time and uuid go to the active mode only, which lets a mode switch
                    // resume that mode's countdown.
                    setState {
                        if (state.isPhone) copy(
                            phoneUuid = data.uuid,
                            phoneFetchVcodeStartTime = vcodeStart
                        )
                        else copy(
                            emailUuid = data.uuid,
                            emailFetchVcodeStartTime = vcodeStart
                        )
                    }

                    // 测试环境自动填充验证码
                    if (EnvConfig.isOffline()) {
                        // In the offline environment the returned code is written straight into
                        // the active mode's fields.
                        setState {
                            if (state.isPhone) copy(
                                vcode = data.code,
                                phoneVcode = data.code
                            )
                            else copy(
                                vcode = data.code,
                                emailVcode = data.code
                            )
                        }
                    }
                }

                // Same error rule as in login; the countdown is not started.
                override fun onError(code: Int, message: String, e: TaoliException) {
                    setEffect { LoginEffect.Toast(if (e.isBusinessException) e.httpDataMessage else message) }
                }
            })

        // 上报拉取验证码埋点
        LoginStat.getCaptcha(state.isPhone)
    }

    /**
     * 获取验证码倒计时起点时间。
     *
     * @return 验证码倒计时起点时间
     */
    private fun getVcodeCountDownStart(): Int {
        // 上次点击时的时间
        val vcodeStart =
            if (state.isPhone) state.phoneFetchVcodeStartTime else state.emailFetchVcodeStartTime
        // 剩余的倒计时秒数
        return (DEFAULT_VERIFICATION_CODE_COUNT_TIME - (System.currentTimeMillis() - vcodeStart) / 1000).toInt()
    }

    /**
     * Counts from start down to 1, one second each, then sets 0 and increments the active mode's
     * fetch counter; e.g. start 3 shows 3, 2, 1, then 0 after about 3 s. A start of zero or below
     * sets 0 at once and does not touch the counter.
     */
    private fun startVcodeCountDownJob(start: Int) {
        if (start <= 0) {
            setState { copy(vcodeCountDown = 0) }
            return
        }
        // This does not cancel an earlier job; only stopVcodeCountDownJob does.
        vcodeCountDownJob = viewModelScope.launch {
            for (countDown in start downTo 1) {
                setState { copy(vcodeCountDown = countDown) }
                kotlinx.coroutines.delay(1_000)
            }
            setState {
                // state.isPhone is read when the countdown ends, so the counter of the mode active
                // at that moment is incremented.
                if (state.isPhone) copy(vcodeCountDown = 0, phoneFetchVcodeNum = state.phoneFetchVcodeNum + 1)
                else copy(vcodeCountDown = 0, emailFetchVcodeNum = state.emailFetchVcodeNum + 1)
            }
        }
    }

    /**
     * Cancelling stops further countdown writes; clearing the field lets a later start replace it.
     */
    private fun stopVcodeCountDownJob() {
        vcodeCountDownJob?.cancel()
        vcodeCountDownJob = null
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is cancelled on clear as well; this also drops the reference.
        stopVcodeCountDownJob()
    }
}
