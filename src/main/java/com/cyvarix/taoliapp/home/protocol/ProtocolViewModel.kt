/*
 * Drives the privacy-consent screen. An agree/disagree event stores the choice in TaoliConfig,
 * runs post-consent initialisation only on agreement, and updates state. A click on either legal
 * link first resolves both URLs through fetchConfig, then emits a navigation effect with the URL
 * wrapped by I18nManager. fetchConfig uses the URLs cached in TaoliConfig when both are present;
 * otherwise it requests the config from the member repo and reports a failure as a
 * FetchConfigError effect.
 */
package com.cyvarix.taoliapp.home.protocol

import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.ConfigEntity
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.domain.remote.rx.justSubscribe
import com.cyvarix.taoli.fx.mvi.MviViewModel
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import com.cyvarix.taoliapp.TaoliApplication
import com.cyvarix.taoliapp.manager.I18nManager

class ProtocolViewModel : MviViewModel<ProtocolState, ProtocolEffect, ProtocolEvent>() {

    init {
        setState(ProtocolState())
    }

    override fun process(event: ProtocolEvent) {
        super.process(event)
        if (event is ProtocolEvent.AgreePrivacyProtocol) {
            TaoliConfig.agreePrivacyProtocol = event.agree
            // Withdrawing consent only stores false and updates state; nothing is torn down here.
            if (event.agree) TaoliApplication.initAfterAgreeProtocol()
            // copy passes the flag positionally, so it lands in ProtocolState's first constructor
            // parameter.
            setState(state.copy(event.agree))
        } else if (event == ProtocolEvent.UserAgreementClicked) {
            fetchConfig {
                setEffect(ProtocolEffect.NavToUserAgreement(I18nManager.wrapUrlWithI18n(it.userAgreementUrl)))
            }
        } else if (event == ProtocolEvent.PrivacyProtocolClicked) {
            fetchConfig {
                setEffect(ProtocolEffect.NavToPrivacyProtocol(I18nManager.wrapUrlWithI18n(it.privacyPolicyUrl)))
            }
        }
    }

    private fun fetchConfig(block: (ConfigEntity) -> Unit) {
        // Both cached URLs must be non-blank; if only one is cached, the remote request still
        // runs.
        if (TaoliConfig.userAgreementUrl.isNotBlank() && TaoliConfig.privacyPolicyUrl.isNotBlank()) {
            val entity = ConfigEntity().also {
                it.userAgreementUrl = TaoliConfig.userAgreementUrl
                it.privacyPolicyUrl = TaoliConfig.privacyPolicyUrl
            }
            // On the cached path, block runs synchronously inside process. On the remote path it
            // runs later, from the callback.
            block.invoke(entity)
            return
        }
        val observable = RepoModule.provideMemberRepo().config
        observable.justSubscribe(object : TaoliRespDataCallback<ConfigEntity>() {
            override fun onDataSuccess(data: ConfigEntity) {
                block.invoke(data)
            }

            override fun onError(code: Int, message: String, e: TaoliException) {
                // On error, block is never invoked, so no navigation effect follows the click.
                setEffect(ProtocolEffect.FetchConfigError(code, message))
            }
        })
    }

}
