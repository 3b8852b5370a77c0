package com.cyvarix.taoli.fx.i18n;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads and replaces the locale of a context's resources.
 */
public class I18nUtils {

    private I18nUtils() {
    }

    public static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    public static boolean equalsLocale(Context context, Locale locale) {
        return getLocale(context).equals(locale);
    }

    /**
     * Updates the context's resources in place, so strings read from it afterwards are in the new
     * language, and returns the same context.
     */
    @SuppressWarnings("deprecation")
    public static Context replaceLocale(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public static boolean equalsLocaleByLanguage(Locale one, Locale other) {
        if (one == null || other == null) {
            return one == other;
        }
        return TextUtils.equals(one.getLanguage(), other.getLanguage());
    }
}
