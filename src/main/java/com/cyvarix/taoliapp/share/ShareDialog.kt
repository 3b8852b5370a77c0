/*
 * Bottom sheet that lets the user share a link or an image to WeChat or Facebook. Its fields are
 * filled from the dialog arguments in onCreate. A button tap hands the chosen platform to share,
 * which reads those fields and calls ShareUtils with the shared listener. A successful share or
 * the cancel button closes the dialog.
 */
package com.cyvarix.taoliapp.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.blankj.utilcode.util.ImageUtils
import com.cyvarix.taoli.feat.router.injectByRouter
import com.cyvarix.taoli.fx.common.util.logd
import com.cyvarix.taoli.fx.widget.BottomDialog
import com.cyvarix.taoliapp.databinding.DialogShareBinding
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareDialog : BottomDialog("SHARE") {

    /**
     * Holds the platform argument, but share takes its platform from the tapped button, because
     * its parameter shadows this field.
     */
    @JvmField
    @Autowired(name = "platform")
    var platform: String = ""

    @JvmField
    @Autowired(name = "type")
    var type = ""

    @JvmField
    @Autowired(name = "url")
    var url = ""

    @JvmField
    @Autowired(name = "url_title")
    var urlTitle = ""

    @JvmField
    @Autowired(name = "url_describe")
    var urlDescribe = ""

    @JvmField
    @Autowired(name = "image_res_id")
    var imageResId = 0

    @JvmField
    @Autowired(name = "image_path")
    var imagePath = ""

    /**
     * Fields are injected here, after super.onCreate and before createView, so they are set by the
     * time any button can be tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectByRouter()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogShareBinding.inflate(inflater)

        binding.wechat.setOnClickListener {
            share(SHARE_MEDIA.WEIXIN)
        }

        binding.facebook.setOnClickListener {
            share(SHARE_MEDIA.FACEBOOK)
        }

        binding.cancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        return binding.root
    }

    /**
     * type selects the media: type_url shares url, urlTitle and urlDescribe, and type_image shares
     * a bitmap. Any other value makes the tap do nothing.
     */
    private fun share(platform: SHARE_MEDIA) {
        if (type == "type_url") {
            ShareUtils.shareUrl(
                platform = platform,
                activity = requireActivity(),
                url = url,
                title = urlTitle,
                description = urlDescribe,
                listener = listener
            )
        } else if (type == "type_image") {
            // A positive resource id takes priority over imagePath. For example, imageResId 0 with
            // imagePath set loads the file at that path.
            val bmp = if (imageResId > 0) {
                ImageUtils.getBitmap(imageResId)
            } else {
                ImageUtils.getBitmap(imagePath)
            }
            ShareUtils.shareImage(
                platform = platform,
                activity = requireActivity(),
                bitmap = bmp,
                listener = listener
            )
        }
    }

    val listener = object : UMShareListener {
        override fun onStart(platform: SHARE_MEDIA) {
            logd("share start")
        }

        // Only success dismisses the dialog. Cancel and error just log, which leaves the dialog
        // open for another try.
        override fun onResult(platform: SHARE_MEDIA) {
            logd("share success")
            dismissAllowingStateLoss()
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            logd("share canceled")
        }

        override fun onError(platform: SHARE_MEDIA, throwable: Throwable?) {
            logd("share error > $throwable")
        }

    }
}
