/*
 * ARouter provider contract for announcing login and logout; logout passes the previous user id,
 * which may be null.
 */
package com.cyvarix.taoli.feat.exporter

import com.alibaba.android.arouter.facade.template.IProvider

interface UserNotifyProvider : IProvider {

    fun notifyLogin()
    fun notifyLogout(oldUserId: String?)

}
