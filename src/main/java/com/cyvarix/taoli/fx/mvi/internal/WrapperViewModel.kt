/*
 * A ViewModel base that lets subclasses post loading-dialog changes and status actions, and
 * exposes them as read-only LiveData for a view to observe.
 */
package com.cyvarix.taoli.fx.mvi.internal

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cyvarix.taoli.fx.common.util.SingleLiveEvent

/**
 * 提供 loading 与状态改变事件的ViewModel快捷类
 */
open class WrapperViewModel : ViewModel() {
    // loading状态
    private val _loadingDialog: SingleLiveEvent<Pair<Boolean, String?>> =
        SingleLiveEvent()
    val loadingDialog: LiveData<Pair<Boolean, String?>>
        get() = _loadingDialog

    // 状态改变动作
    private val _statusAction: SingleLiveEvent<StatusAction> = SingleLiveEvent()
    val statusAction: LiveData<StatusAction>
        get() = _statusAction

    @JvmOverloads
    fun showLoadingDialog(message: String? = null) {
        // The pair is (show, message), and hiding always sends a null message.
        _loadingDialog.value = true to message
    }

    fun hideLoadingDialog() {
        _loadingDialog.value = false to null
    }

    fun changeStatus(action: StatusAction) {
        _statusAction.value = action
    }
}
