/*
 * ARouter path-replacement service that logs every string path and URI it is handed and returns
 * each one unchanged.
 */
package com.cyvarix.taoliapp.router

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.service.PathReplaceService
import com.cyvarix.taoli.fx.common.util.logd

class RouterPathReplaceService : PathReplaceService {

    override fun init(context: Context?) {
        "Router#PathReplaceService#init: context=$context".logd()
    }

    override fun forString(path: String?): String? {
        // Null is returned as is, without logging.
        path ?: return path
        "Router#PathReplaceService#forString: $path".logd()
        return path
    }

    override fun forUri(uri: Uri?): Uri? {
        uri ?: return uri
        "Router#PathReplaceService#forUri: $uri".logd()
        return uri
    }
}
