/*
 * Builds the app-wide objects once, when the process starts: it stores itself as the static
 * context, then creates one Gson, ImageLoader, AppManager, repository manager and RxErrorHandler
 * and wraps them in an anonymous AppComponent. Each method of that component returns the instance
 * captured here, so every screen that asks gets the same object for the life of the process. Both
 * getAppContext and getAppComponent return null until onCreate has run.
 */
package com.bradanor.bourse.cg.app;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The application: keeps its context for the helpers that have none, and hands the screens the
 * app-wide objects their components depend on.
 */
public class CgApplication extends Application implements App {
    /**
     * Set once the update check has had its answer, so that the check runs once.
     */
    public static boolean updateChecked;

    /**
     * Static so that helpers without a Context, such as ResUtils, can reach the application; it is
     * null until onCreate assigns it.
     */
    private static Context appContext;
    private AppComponent appComponent;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // These locals are created once and captured by the anonymous component below, which is
        // why they are final.
        final Gson gson = new Gson();
        final ImageLoader imageLoader = new ImageLoader();
        final AppManager appManager = AppManager.getAppManager().init(this);
        final IRepositoryManager repositoryManager = new IRepositoryManager() {
        };
        final RxErrorHandler rxErrorHandler = new RxErrorHandler();
        appComponent = new AppComponent() {
            @Override
            public Application application() {
                return CgApplication.this;
            }

            @Override
            public Gson gson() {
                return gson;
            }

            @Override
            public ImageLoader imageLoader() {
                return imageLoader;
            }

            @Override
            public AppManager appManager() {
                return appManager;
            }

            @Override
            public IRepositoryManager repositoryManager() {
                return repositoryManager;
            }

            @Override
            public RxErrorHandler rxErrorHandler() {
                return rxErrorHandler;
            }
        };
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Declared @NonNull, but it holds null if called before onCreate.
        return appComponent;
    }
}
