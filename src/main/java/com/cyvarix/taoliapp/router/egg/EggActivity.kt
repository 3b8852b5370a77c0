/*
 * A developer screen that checks a token and lets the user pick a server environment. onCreate
 * sets the title and the router fields. If token is then non-blank, it sends a VerifyToken event
 * right away. After that, input and radio-group listeners turn user actions into VerifyToken and
 * SwitchEnv events for EggViewModel. observeViewStateCustom draws the view model's legal, apkInfo
 * and buildType values back onto the views, so the UI changes only through state.
 */
package com.cyvarix.taoliapp.router.egg

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.ToastUtils
import com.cyvarix.taoli.feat.router.injectByRouter
import com.cyvarix.taoli.fx.mvi.MviActivity2
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.ActivityEggBinding
import androidx.activity.viewModels
import android.view.LayoutInflater

class EggActivity : MviActivity2<ActivityEggBinding,EggState, EggEffect, EggEvent, EggViewModel>() {

    override val viewModel: EggViewModel by viewModels()

    override val bindingInflater: (LayoutInflater) -> ActivityEggBinding
        get() = ActivityEggBinding::inflate

    @JvmField
    var token: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarTitle("Egg")
        injectByRouter()

        // This check runs after injectByRouter(), so it sees whatever that call put into token; a
        // blank token skips automatic verification.
        if (token.isNotBlank()) {
            viewModel.process(EggEvent.VerifyToken(token))
        }
        // Either the IME search action or an Enter key event submits the current text and returns
        // true to consume it. Any other action returns false. event can be null for IME actions,
        // hence the safe call.
        binding.input.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.process(EggEvent.VerifyToken(binding.input.text.toString()))
                true
            } else {
                false
            }
        }

        // Each button maps to one of four environment strings. These strings match the buildType
        // values handled in observeViewStateCustom, so a chosen environment shows up checked
        // again.
        binding.serverEnvRg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.debugServer -> viewModel.process(EggEvent.SwitchEnv("debug"))
                R.id.grayServer -> viewModel.process(EggEvent.SwitchEnv("grayscale"))
                R.id.prevServer -> viewModel.process(EggEvent.SwitchEnv("preview"))
                R.id.releaseServer -> viewModel.process(EggEvent.SwitchEnv("release"))
            }
        }
    }

    override fun observeViewStateCustom() {
        // With legal 1 the input hides and the container shows. With 0 or -1 the input shows and
        // the container hides, and -1 also shows a toast.
        viewModel.viewState.observeState(this, EggState::legal) {
            binding.input.visibility = if (it == 1) View.INVISIBLE else View.VISIBLE
            binding.container.visibility = if (it == 1) View.VISIBLE else View.INVISIBLE
            if (it < 0) {
                ToastUtils.showShort("Token不合法")
            }
        }

        viewModel.viewState.observeState(this, EggState::apkInfo) {
            binding.apkInfo.text = it
        }

        viewModel.viewState.observeState(this, EggState::buildType) {
            // A buildType other than these four strings leaves the radio selection unchanged.
            when (it) {
                "debug" -> binding.debugServer.isChecked = true
                "grayscale" -> binding.grayServer.isChecked = true
                "preview" -> binding.prevServer.isChecked = true
                "release" -> binding.releaseServer.isChecked = true
            }
        }
    }

    override fun renderViewEffect(effect: EggEffect) {

    }
}
