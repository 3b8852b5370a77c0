/*
 * Stores the language choice in a private SharedPreferences file named from the package name plus
 * this class's simple name. The target locale is kept as separate language and country strings,
 * alongside the follow-system flag. Every write uses apply, so writes finish asynchronously.
 */
package com.cyvarix.taoli.fx.i18n;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

class I18nSharedPrefs {

    private final SharedPreferences mSharedPrefs;


    private static final String TARGET_LANGUAGE_KEY = "TARGET_LANGUAGE";
    private static final String TARGET_COUNTRY_KEY = "TARGET_COUNTRY";
    private static final String FOLLOW_SYSTEM_KEY = "FOLLOW_SYSTEM";

    I18nSharedPrefs(Context context) {
        //SP存入当前Locale的变化
        mSharedPrefs = context.getSharedPreferences(context.getPackageName() + this.getClass().getSimpleName()
                , Context.MODE_PRIVATE);
    }


    /**
     * Locale.ENGLISH, for example, is stored as language en with an empty country.
     */
    void saveTargetLocale(Locale locale) {
        mSharedPrefs.edit()
                .putString(TARGET_LANGUAGE_KEY, locale.getLanguage())
                .putString(TARGET_COUNTRY_KEY, locale.getCountry())
                .apply();
    }

    void clearTargetLocale() {
        mSharedPrefs.edit()
                .remove(TARGET_LANGUAGE_KEY)
                .remove(TARGET_COUNTRY_KEY)
                .apply();
    }

    Locale getTargetLocale() {
        String language = mSharedPrefs.getString(TARGET_LANGUAGE_KEY, "");
        String country = mSharedPrefs.getString(TARGET_COUNTRY_KEY, "");
        // An empty or missing language means no target, so null is returned. The country may be
        // empty.
        if (!TextUtils.isEmpty(language)) {
            return new Locale(language, country);
        }
        return null;
    }

    boolean getFollowSystem() {
        // Defaults to true, so a fresh install follows the system until switchLocale runs.
        return mSharedPrefs.getBoolean(FOLLOW_SYSTEM_KEY, true);
    }

    void setFollowSystem(boolean followSystem) {
        mSharedPrefs.edit().putBoolean(FOLLOW_SYSTEM_KEY, followSystem).apply();
    }
}
