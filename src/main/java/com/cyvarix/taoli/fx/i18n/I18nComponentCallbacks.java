/*
 * Keeps the system locale for I18n in a static field. The field is seeded from system resources
 * when the class loads and refreshed on each configuration change, after which the saved target
 * locale is reapplied to the application context.
 */
package com.cyvarix.taoli.fx.i18n;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

class I18nComponentCallbacks implements ComponentCallbacks {

    private static Locale mSystemLocale;

    static {
        //不通过ComponentCallbacks的onConfigurationChanged回调也能够获取到系统语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and up, the first entry of the locale list is the primary system language.
            mSystemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            mSystemLocale = Resources.getSystem().getConfiguration().locale;
        }
    }

    /**
     * Kept only to reach the application context inside onConfigurationChanged.
     */
    private Application application;

    private I18nComponentCallbacks(Application application) {
        this.application = application;
    }

    static void register(Application application) {
        application.registerComponentCallbacks(new I18nComponentCallbacks(application));
    }

    static Locale getSystemLocale() {
        return mSystemLocale;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mSystemLocale = newConfig.getLocales().get(0);
        } else {
            mSystemLocale = newConfig.locale;
        }
        //系统语言更改后，重新应用目标语言
        I18n.getDefault().attach(application.getApplicationContext());
    }

    @Override
    public void onLowMemory() {

    }
}
