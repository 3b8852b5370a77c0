package com.cyvarix.taoli.fx.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

object ContextUtils {

    /**
     * The Activity a view lives in, found through its context's wrappers; null outside one.
     */
    @JvmStatic
    fun getActivityFromView(view: View): Activity? {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }
}
