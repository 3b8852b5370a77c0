/*
 * An LceMviViewModel over TaoliResp<List<T>> whose load-more pages are appended to the list
 * already held.
 */
package com.cyvarix.taoli.fx.mvi.lce

import com.cyvarix.taoli.fx.protocol.TaoliResp

abstract class LceMviTaoliRepoListViewModel<T, STATE, EFFECT, EVENT> :
    LceMviViewModel<TaoliResp<List<T>>, STATE, EFFECT, EVENT>() {

    override fun mergeData(src: TaoliResp<List<T>>?, dest: TaoliResp<List<T>>): TaoliResp<List<T>> {
        (src?.content as? MutableList<T>)?.apply {
            // Mutates src's list in place; when src has no mutable list, dest is returned instead.
            addAll(dest.data)
            return src
        }
        return dest
    }
}
