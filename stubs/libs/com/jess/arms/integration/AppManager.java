// Stand-in for MVPArms: app-wide singleton that knows the Application and the activity in front.
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppManager {
    private static volatile AppManager sAppManager;
    private Application mApplication;
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) {
                    sAppManager = new AppManager();
                }
            }
        }
        return sAppManager;
    }

    /** Remembers the Application and follows its activities; call once from Application.onCreate. */
    public AppManager init(Application application) {
        if (mApplication == null) {
            mApplication = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    mCurrentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    mCurrentActivity = activity;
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
                    // The current activity is cleared only on destroy, so a stopped activity stays
                    // current. MVPArms sets it on resume and clears it when that activity stops.
                    if (mCurrentActivity == activity) {
                        mCurrentActivity = null;
                    }
                }
            });
        }
        return this;
    }

    public Application getApplication() {
        return mApplication;
    }

    /** The last created or resumed activity that is not destroyed, or null. */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
