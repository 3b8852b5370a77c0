package com.cyvarix.taoliapp.manager

import android.content.Context
import com.cyvarix.taoli.feat.exporter.UserNotifyProvider

/**
 * Routes UserNotifyProvider calls to UserManager; notifyLogin replays whatever state UserCenter
 * holds, not only a login.
 */
class UserNotifyExporter : UserNotifyProvider {
    override fun notifyLogin() {
        UserManager.notifyIgnoreState()
    }

    override fun notifyLogout(oldUserId: String?) {
        UserManager.notifyIfLogout(oldUserId)
    }

    override fun init(context: Context) {}
}
