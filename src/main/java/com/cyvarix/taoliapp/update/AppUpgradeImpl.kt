/*
 * Asks the member repository for the latest app version and, on success, routes to the upgrade
 * screen with its text, forced flag and APK URL. Errors are dropped, so a failed check shows
 * nothing.
 */
package com.cyvarix.taoliapp.update

import com.cyvarix.taoli.feat.domain.di.RepoModule
import com.cyvarix.taoli.feat.domain.entity.UpdateEntity
import com.cyvarix.taoli.feat.domain.remote.rx.RxObserver
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.fx.protocol.TaoliException
import com.cyvarix.taoli.fx.protocol.TaoliRespDataCallback
import com.cyvarix.taoliapp.hybrid.HybridBridge

class AppUpgradeImpl : IAppUpgrade {
    override fun upgradeChecking() {
        RepoModule.provideMemberRepo()
            .appVersion
            .subscribe(
                RxObserver.bind(object : TaoliRespDataCallback<UpdateEntity>() {
                    override fun onDataSuccess(data: UpdateEntity) {
                        // Runs before the checks below, so the Flutter side learns the version
                        // even when no update is needed.
                        HybridBridge.settingHandler
                            .notifyVersionToFlutter(newVersion = data.version)

                        if (!AppUpgradeUtils.isNeedUpdate(data.version)) return
                        // A newer version without a download link is not offered.
                        if (data.apkUrl.isBlank()) return

                        Router.AppUpgrade.nav(
                            describe = data.upgradePoint,
                            isForced = data.isForcedUpgrade,
                            apkUrl = data.apkUrl,
                        )
                    }

                    override fun onError(code: Int, message: String, e: TaoliException) = Unit
                })
            )
    }
}
