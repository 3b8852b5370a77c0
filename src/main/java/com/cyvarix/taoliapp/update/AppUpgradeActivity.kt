/*
 * Hosts the upgrade prompt. It shows a dialog with the routed text and forced flag, downloads the
 * APK into the external cache when the user accepts, and hands the file to the installer. The
 * dialog's choice, the download callbacks and the installer all meet through filePath and
 * downloadRequest, and a cancelled, paused or failed download deletes the partial file. On Android
 * O and later, a missing install permission sends the user to settings, and the result from
 * settings comes back into installApk.
 */
package com.cyvarix.taoliapp.update

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.orhanobut.logger.Logger
import com.cyvarix.taoli.feat.router.injectByRouter
import java.io.File
import java.util.concurrent.Executors

class AppUpgradeActivity : AppCompatActivity() {

    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Null until the first accepted update; it is also used to stop the download on cancel and on
     * destroy.
     */
    private var downloadRequest: UpgradeDownloadRequest? = null

    @JvmField
    var isForced: Boolean = false

    @JvmField
    var describe: String = ""

    @JvmField
    var apkUrl: String = ""

    private val threadPool = Executors.newCachedThreadPool()
    private var mUpdateDialog: UpgradeDialog? = UpgradeDialog.newInstance()
    /**
     * Empty until getLatestApk runs, and both installApk and deleteApkFile do nothing while it is
     * blank.
     */
    private var filePath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectByRouter(this)
        // Registered in onCreate so that it exists before installApk can launch the permission
        // settings. On return it installs only if the permission has now been granted.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (AppUpgradeUtils.isPackageInstallPermission(this)) {
                    installApk()
                }
            }
        mUpdateDialog?.setChooseResult(object : UpgradeDialog.ChooseResult {
            override fun updateNow() {
                getLatestApk()
            }

            override fun cancelUpdate() {
                downloadRequest?.stopDownloading()
                deleteApkFile()
                finish()
            }
        })
        mUpdateDialog?.show(supportFragmentManager, describe, isForced)
    }

    fun getLatestApk() {
        // Repeated taps while a download runs, or a missing URL, do nothing.
        if (downloadRequest?.isDownloading() == true) return
        if (apkUrl.isBlank()) return

        // For an apkUrl ending in /app.apk, getFilePath returns /app.apk, which is appended to the
        // external cache directory path.
        filePath = "${externalCacheDir}${getFilePath(apkUrl)}"

        downloadRequest = UpgradeDownloadRequest(apkUrl, filePath, object :
            UpgradeDownloadListener {
            override fun onStarted() {
                Logger.d("onStarted")
            }

            override fun onProgressChanged(progress: Int, downloadUrl: String) {
                mUpdateDialog?.apply {
                    setProgress(progress)
                }
            }

            override fun onPrepared(contentLength: Long, downloadUrl: String) {
                Logger.d("onPrepared")
            }

            // The partial file is deleted rather than kept for resuming.
            override fun onPaused(progress: Int, completeSize: Int, downloadUrl: String) {
                Logger.d("onPaused")
                deleteApkFile()
            }

            override fun onFinished(completeSize: Int, downloadUrl: String) {
                Logger.d("onFinished")
                installApk()
            }

            // A failure closes the dialog and the screen and leaves no partial file behind.
            override fun onFailure() {
                Logger.d("onFailure")
                mUpdateDialog?.dismiss()
                deleteApkFile()
                finish()
            }
        })
        downloadRequest?.let { threadPool.submit(it) }
    }

    override fun onDestroy() {
        // A download still running stops with the screen, and the pool is let go.
        downloadRequest?.stopDownloading()
        threadPool.shutdown()
        super.onDestroy()
    }

    private fun installApk() {
        if (filePath.isBlank()) return
        // Installs from whichever activity is on top, and stops silently when there is none.
        val topActivity: Activity = ActivityUtils.getTopActivity() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!AppUpgradeUtils.isPackageInstallPermission(topActivity)) {
                val intent = Intent()
                intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
                launcher?.launch(intent)
                return
            }
        }
        AppUpgradeUtils.installApk(topActivity as ComponentActivity, File(filePath))
    }

    private fun deleteApkFile() {
        if (filePath.isBlank()) return
        val file = File(filePath)
        if (!file.exists() || !file.isFile) return
        file.delete()
    }


    /**
     * 获取文件路径
     *
     * @return 文件路径
     */
    private fun getFilePath(url: String): String {
        return url.substring(
            url.lastIndexOf("/"),
            url.length
        )
    }
}
