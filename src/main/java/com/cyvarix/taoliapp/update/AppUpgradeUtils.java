/*
 * Compares a version name from the server with the installed one, installs a downloaded APK, and
 * reports whether the app may install packages.
 */
package com.cyvarix.taoliapp.update;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * <p>@desc:应用升级</p>
 */
public class AppUpgradeUtils {

    /**
     * 判断是否需要更新：逐段比较新版本号与本地版本号
     *
     * @param newVersion 新版本
     * @return true 需要更新 false 不需要更新
     */
    public static boolean isNeedUpdate(String newVersion) {
        if (TextUtils.isEmpty(newVersion)) {
            return false;
        }
        String localVersion = AppUtils.getAppVersionName();
        // Identical strings need no update; otherwise both are split on dots and compared segment
        // by segment as integers.
        if (newVersion.equals(localVersion)) {
            return false;
        }

        String[] newVersionArrays = newVersion.split("\\.");
        String[] localVersionArrays = localVersion.split("\\.");

        int diff = 0;
        int index = 0;
        // Stops at the first differing segment among those both versions share; if none differs,
        // index ends at the shorter length.
        for (index = 0; index < Math.min(newVersionArrays.length, localVersionArrays.length); index++) {
            diff = Integer.parseInt(newVersionArrays[index]) - Integer.parseInt(localVersionArrays[index]);
            if (diff != 0) {
                break;
            }
        }
        if (diff == 0) {
            //前面都一样的情况下，newVersionArrays多出非0的段就算大
            for (int i = index; i < newVersionArrays.length; i++) {
                if (Integer.parseInt(newVersionArrays[i]) > 0) {
                    return true;
                }
            }
            // Extra non-zero local segments, e.g. local 1.2.1 against new 1.2, mean the installed
            // version is newer.
            for (int i = index; i < localVersionArrays.length; i++) {
                if (Integer.parseInt(localVersionArrays[i]) > 0) {
                    return false;
                }
            }
            //都是等于0或空
            return false;
        } else if (diff > 0) {
            // e.g. new 1.3 against local 1.2.9 gives diff 1 at the second segment.
            return true;
        }
        return false;
    }

    /**
     * 安装apk
     *
     * @param activity:activity
     * @param file:下载的apk文件
     **/
    public static void installApk(ComponentActivity activity, File file) {
        // Nothing is installed unless the file exists; the activity is only checked for null.
        if (activity == null || file == null || !file.exists()) {
            return;
        }
        AppUtils.installApp(file);
    }

    /**
     * @param activity
     * @return true 有安装应用的权限 false 没有安装应用的权限
     */
    public static boolean isPackageInstallPermission(Activity activity) {
        // 兼容8.0安装位置来源的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 是否有权限
            return activity.getPackageManager().canRequestPackageInstalls();
        } else {
            // Below Android 8.0 there is no per-app install-source permission, so this always
            // reports true.
            return true;
        }
    }
}
