/*
 * Serves I18nManager's resolved language through I18nProvider, read on each access; init does
 * nothing.
 */
package com.cyvarix.taoliapp.manager

import android.content.Context
import com.cyvarix.taoli.feat.exporter.I18nProvider

class I18nExporter : I18nProvider {
    override val language: String
        get() = I18nManager.language

    override fun init(context: Context) {}
}
