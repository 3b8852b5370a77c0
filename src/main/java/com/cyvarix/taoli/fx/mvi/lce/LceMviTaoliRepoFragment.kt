/*
 * An LceMviFragment whose data is a single TaoliResp<T>, paired with an LceMviTaoliRepoViewModel.
 */
package com.cyvarix.taoli.fx.mvi.lce

import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.protocol.TaoliResp

abstract class LceMviTaoliRepoFragment<VB : ViewBinding, T, STATE, EFFECT, EVENT, VM : LceMviTaoliRepoViewModel<T, STATE, EFFECT, EVENT>> :
    LceMviFragment<VB, TaoliResp<T>, STATE, EFFECT, EVENT, VM>()
