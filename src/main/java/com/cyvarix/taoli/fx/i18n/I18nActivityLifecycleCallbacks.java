package com.cyvarix.taoli.fx.i18n;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Applies the chosen locale to every Activity as it is created, before it inflates its views, so
 * screens opened after a switch show the new language.
 */
class I18nActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private I18nActivityLifecycleCallbacks() {
    }

    static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new I18nActivityLifecycleCallbacks());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        I18n.getDefault().attach(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
