/*
 * Model implementing HomeView whose field-injected Gson and Application are cleared by onDestroy
 * after the base cleanup.
 */
package com.bradanor.bourse.cg.mvp.model;

import android.app.Application;

import com.bradanor.bourse.cg.mvp.contract.HomeView;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class HomeModel extends BaseModel implements HomeView {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    /**
     * Passes null to BaseModel as the repository manager, so no repository manager is held.
     */
    protected HomeModel() {
        super(null);
    }
}
