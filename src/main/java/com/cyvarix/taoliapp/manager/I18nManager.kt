/*
 * Resolves the app locale from the default I18n instance. A chosen locale wins; otherwise the
 * system locale is matched by language against four supported locales, with English as the
 * fallback. setLocale switches the locale and then sends the new language code to Flutter, and the
 * resolved language also feeds FeedbackManager and I18nExporter.
 */
package com.cyvarix.taoliapp.manager

import com.cyvarix.taoli.fx.common.util.withSep
import com.cyvarix.taoli.fx.i18n.I18n
import com.cyvarix.taoli.fx.i18n.I18nUtils
import com.cyvarix.taoliapp.TaoliApplication
import com.cyvarix.taoliapp.hybrid.HybridBridge
import java.util.Locale

object I18nManager {

    @JvmStatic
    val supportList = arrayOf(
        Locale.ENGLISH,
        Locale.CHINESE,
        Locale.JAPANESE,
        Locale.KOREAN,
    )

    @JvmStatic
    val currentLocale: Locale?
        get() {
            return I18n.getDefault().getCurrentLocale()
        }

    @JvmStatic
    val sysLocale: Locale
        get() {
            return I18n.getDefault()?.systemLocale ?: Locale.ENGLISH
        }

    @JvmStatic
    val sysLocaleLanguage: String
        get() {
            return sysLocale.language
        }

    @JvmStatic
    val locale: Locale
        get() {
            if (currentLocale != null) {
                // The !! is needed because currentLocale is a computed getter that Kotlin cannot
                // smart-cast, so it is read twice here.
                return currentLocale!!
            }
            var suitedLocale: Locale = Locale.ENGLISH
            // The first supported locale that matches wins, so the order of supportList decides;
            // with no match the result stays English.
            for (locale in supportList) {
                if (I18nUtils.equalsLocaleByLanguage(sysLocale, locale)) {
                    suitedLocale = locale
                    break
                }
            }
            return suitedLocale
        }

    @JvmStatic
    fun setLocale(value: Locale) {
        I18n.getDefault().switchLocale(TaoliApplication.INSTANCE, value)

        // 切换 app 语言时，通知 flutter 更换语言
        HybridBridge.settingHandler.notifyFlutterLanguage(value.language)
    }

    @JvmStatic
    val isChinese: Boolean
        get() {
            return I18n.getDefault().isLocale(Locale.CHINESE)
        }

    /**
     * JvmName keeps this getter from clashing on the JVM with getLanguage() below.
     */
    @JvmStatic
    @get:JvmName("languageValue")
    val language: String
        get() {
            return locale.language
        }

    /**
     * The accessor form of [language], called from Kotlin (SettingHandler) and Java (LocaleActivity).
     */
    @JvmStatic
    fun getLanguage(): String = language

    /**
     * Appends "en/" to withSep's result for every non-Chinese locale and nothing for Chinese.
     */
    @JvmStatic
    fun wrapUrlWithI18n(url: String): String {
        val sep = withSep(url)
        val maybeEn = if (isChinese) "" else "en/"
        return sep + maybeEn
    }
}
