/*
 * Turns Egg screen events into state, starting from a default EggState. SwitchEnv also saves the
 * chosen build type to TaoliConfig.
 */
package com.cyvarix.taoliapp.router.egg

import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.fx.mvi.MviViewModel

class EggViewModel : MviViewModel<EggState, EggEffect, EggEvent>() {

    init {
        setState(EggState())
    }

    override fun process(event: EggEvent) {
        super.process(event)
        if (event is EggEvent.VerifyToken) {
            // Only an exact match gives 1; any other token, even a blank one, gives -1.
            setState(state.copy(legal = if (event.token == "wwsswxwl") 1 else -1))
        } else if (event is EggEvent.SwitchEnv) {
            setState(state.copy(buildType = event.buildType))
            TaoliConfig.setBuildType(event.buildType)
        }
    }
}
