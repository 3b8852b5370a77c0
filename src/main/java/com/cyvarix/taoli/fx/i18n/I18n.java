/*
 * Process-wide singleton that holds the app's language choice: either follow the system, or use a
 * saved target locale. init must run first, in Application.onCreate, because it creates the
 * preferences store that every other method reads; it also registers the callbacks and applies the
 * saved locale. switchLocale and followSystem persist the choice and update both the given context
 * and the application context. attach returns a context carrying the target locale for its caller
 * to use.
 */
package com.cyvarix.taoli.fx.i18n;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

public class I18n {

    private I18nSharedPrefs mSharedPrefs;
    /**
     * Cached copy of the persisted follow-system flag, kept in step by switchLocale and
     * followSystem.
     */
    private boolean mFollowSystem;

    /**
     * The holder class delays creating the instance until getDefault first runs, and JVM class
     * initialization creates it exactly once.
     */
    private static class SingletonHolder {
        private static final I18n INSTANCE = new I18n();
    }

    private I18n() {
    }

    public static I18n getDefault() {
        return I18n.SingletonHolder.INSTANCE;
    }

    //在Application的onCreate方法中调用
    public void init(Application application) {
        I18nComponentCallbacks.register(application);
        I18nActivityLifecycleCallbacks.register(application);
        mSharedPrefs = new I18nSharedPrefs(application);
        mFollowSystem = mSharedPrefs.getFollowSystem();
        attach(application);//首先设置默认的locale
    }

    public boolean switchLocale(Context context, Locale locale) {
        mFollowSystem = false;
        mSharedPrefs.setFollowSystem(false);
        mSharedPrefs.saveTargetLocale(locale);
        // Preferences are written before this check, so the choice persists even when the locale
        // is already in place and false is returned.
        if (!I18nUtils.equalsLocale(context, locale)) {
            I18nUtils.replaceLocale(context, locale);
            I18nUtils.replaceLocale(context.getApplicationContext(), locale);
            return true;//只有改变了Locale才 return true
        }
        return false;
    }

    public boolean followSystem(Context context) {
        mFollowSystem = true;
        mSharedPrefs.setFollowSystem(true);
        mSharedPrefs.clearTargetLocale();
        if (!I18nUtils.equalsLocale(context, I18n.getDefault().getSystemLocale())) {
            I18nUtils.replaceLocale(context, I18n.getDefault().getSystemLocale());
            // Skips a second replacement when the caller already passed the application context.
            if (context != context.getApplicationContext()) {
                I18nUtils.replaceLocale(context.getApplicationContext(), I18n.getDefault().getSystemLocale());
            }
            return true;//只有改变了Locale才 return true
        }
        return false;
    }

    /**
     * Returns a replaced context only when a target locale is saved and differs from the
     * context's. Otherwise it returns the same context, including when following the system or
     * when no target is stored.
     */
    public Context attach(Context context) {
        if (mFollowSystem) {
            return context;
        }
        Locale targetLocale = mSharedPrefs.getTargetLocale();
        if (targetLocale != null && !I18nUtils.equalsLocale(context, targetLocale)) {
            return I18nUtils.replaceLocale(context, targetLocale);
        }
        return context;
    }

    public Locale getCurrentLocale() {
        return mSharedPrefs.getTargetLocale();
    }

    public Locale getSystemLocale() {
        return I18nComponentCallbacks.getSystemLocale();
    }

    public boolean isFollowSystem() {
        return mFollowSystem;
    }

    public boolean isLocale(Locale locale) {
        Locale currentLocale = I18n.getDefault().getCurrentLocale();
        // With no saved target the app is following the system, so the system locale is compared
        // instead; only the language is compared.
        if (currentLocale == null) {
            currentLocale = I18n.getDefault().getSystemLocale();
        }
        return I18nUtils.equalsLocaleByLanguage(currentLocale, locale);
    }
}
