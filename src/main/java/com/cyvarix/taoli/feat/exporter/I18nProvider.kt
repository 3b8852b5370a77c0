/*
 * ARouter provider contract that exposes the current language as a string.
 */
package com.cyvarix.taoli.feat.exporter

import com.alibaba.android.arouter.facade.template.IProvider

interface I18nProvider : IProvider {

    val language: String

}
