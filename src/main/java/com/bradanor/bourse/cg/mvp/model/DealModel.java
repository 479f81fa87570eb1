/*
 * MVP model for DealContract, built with an IRepositoryManager and given Gson and Application by
 * field injection; onDestroy runs the base cleanup first, then drops both references so no
 * Application is held afterwards.
 */
package com.bradanor.bourse.cg.mvp.model;

import android.app.Application;

import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

@ActivityScope
public class DealModel extends BaseModel implements DealContract.Model {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public DealModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }
}
