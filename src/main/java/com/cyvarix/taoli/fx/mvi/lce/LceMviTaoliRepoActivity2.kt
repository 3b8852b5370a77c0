/*
 * An LceMviActivity2, with custom state observation, whose data is a single TaoliResp<T>.
 */
package com.cyvarix.taoli.fx.mvi.lce

import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.protocol.TaoliResp

abstract class LceMviTaoliRepoActivity2<VB : ViewBinding, T, STATE, EFFECT, EVENT, VM : LceMviTaoliRepoViewModel<T, STATE, EFFECT, EVENT>> :
    LceMviActivity2<VB, TaoliResp<T>, STATE, EFFECT, EVENT, VM>()
