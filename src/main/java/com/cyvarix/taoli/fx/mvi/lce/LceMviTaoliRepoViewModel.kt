/*
 * An LceMviViewModel over one TaoliResp<T>; load-more results replace the data.
 */
package com.cyvarix.taoli.fx.mvi.lce

import com.cyvarix.taoli.fx.protocol.TaoliResp

abstract class LceMviTaoliRepoViewModel<T, STATE, EFFECT, EVENT> :
    LceMviViewModel<TaoliResp<T>, STATE, EFFECT, EVENT>()
