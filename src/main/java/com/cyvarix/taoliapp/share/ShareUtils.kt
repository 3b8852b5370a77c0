/*
 * Builds and starts a share action for one platform. It shares either a web link with title,
 * description and thumbnail, or a single bitmap image, and reports progress to an optional
 * listener.
 */
package com.cyvarix.taoliapp.share

import android.app.Activity
import android.graphics.Bitmap
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoliapp.R
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlin.jvm.JvmStatic

object ShareUtils {

    /**
     * JvmOverloads lets Java callers omit trailing parameters. ShareDialog passes no image
     * arguments, so its links use the launcher icon as thumbnail.
     */
    @JvmStatic
    @JvmOverloads
    fun shareUrl(
        platform: SHARE_MEDIA,
        activity: Activity,
        url: String? = "",
        title: String? = "",
        description: String = "",
        imgResId: Int = R.mipmap.ic_launcher,
        imgUrl: String? = "",
        listener: UMShareListener? = null,
    ) {
        // A null or blank url or title aborts with only a log line, so the listener gets no
        // callback at all.
        if (url.isNullOrBlank() || title.isNullOrBlank()) {
            logd("shareUrl: url or title is null or blank, return")
            return
        }

        ShareAction(activity)
            .setPlatform(platform)
            .withMedia(
                UMWeb(url).apply {
                    setTitle(title)
                    setDescription(description)
                    // A non-blank imgUrl takes priority over imgResId for the thumbnail.
                    if (imgUrl.isNullOrBlank()) {
                        setThumb(UMImage(activity, imgResId))
                    } else {
                        setThumb(UMImage(activity, imgUrl))
                    }
                }
            )
            .setCallback(listener)
            .share()
    }

    @JvmStatic
    @JvmOverloads
    fun shareImage(
        platform: SHARE_MEDIA,
        activity: Activity,
        bitmap: Bitmap,
        listener: UMShareListener? = null,
    ) {
        ShareAction(activity)
            .setPlatform(platform)
            .withMedia(UMImage(activity, bitmap))
            .setCallback(listener)
            .share()
    }

}
