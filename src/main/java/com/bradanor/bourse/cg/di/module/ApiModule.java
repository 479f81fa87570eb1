package com.bradanor.bourse.cg.di.module;

import android.app.Activity;

import dagger.Module;

/**
 * Network side of CourtComponent. The models reach the network through MVPArms'
 * IRepositoryManager from AppComponent, so this module binds nothing; the activity passed in
 * (or null) is not needed.
 */
@Module
public class ApiModule {

    public ApiModule(Activity activity) {
    }
}
