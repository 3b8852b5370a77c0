/*
 * An LceMviActivity whose data is a TaoliResp<List<T>>, paired with an
 * LceMviTaoliRepoListViewModel that appends load-more pages.
 */
package com.cyvarix.taoli.fx.mvi.lce

import androidx.viewbinding.ViewBinding
import com.cyvarix.taoli.fx.protocol.TaoliResp

abstract class LceMviTaoliRepoListActivity<VB : ViewBinding, T, STATE, EFFECT, EVENT, VM : LceMviTaoliRepoListViewModel<T, STATE, EFFECT, EVENT>> :
    LceMviActivity<VB, TaoliResp<List<T>>, STATE, EFFECT, EVENT, VM>()
