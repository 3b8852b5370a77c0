/*
 * Copies the dialog's argument Bundle into the matching ShareDialog fields, one key per field,
 * using the key names from the field annotations.
 */
package com.cyvarix.taoliapp.share

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ShareDialog$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  /**
   * Each getString or getInt passes the field's current value as the default, so a missing key, or
   * a null string value, leaves the field unchanged. Arguments must be set, or the !! throws.
   */
  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    var substitute: ShareDialog = target as ShareDialog
    substitute.platform = substitute.getArguments()!!.getString("platform", substitute.platform)
    substitute.type = substitute.getArguments()!!.getString("type", substitute.type)
    substitute.url = substitute.getArguments()!!.getString("url", substitute.url)
    substitute.urlTitle = substitute.getArguments()!!.getString("url_title", substitute.urlTitle)
    substitute.urlDescribe = substitute.getArguments()!!.getString("url_describe",
        substitute.urlDescribe)
    substitute.imageResId = substitute.getArguments()!!.getInt("image_res_id", substitute.imageResId)
    substitute.imagePath = substitute.getArguments()!!.getString("image_path", substitute.imagePath)
  }
}
