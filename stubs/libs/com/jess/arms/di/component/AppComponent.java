// Stand-in for MVPArms: the app-wide objects the activity/fragment components depend on.
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Lists fewer objects than the MVPArms AppComponent, which also offers okHttpClient().
 */
public interface AppComponent {
    Application application();

    Gson gson();

    ImageLoader imageLoader();

    AppManager appManager();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();
}
