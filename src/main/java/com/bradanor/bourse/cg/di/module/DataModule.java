package com.bradanor.bourse.cg.di.module;

import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.bradanor.bourse.cg.mvp.model.DealModel;
import com.bradanor.bourse.cg.mvp.model.SocketModel;
import com.bradanor.bourse.cg.mvp.model.UserModel;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

/**
 * Model side of CourtComponent: each contract's Model is its model class. The screen passed in is
 * not needed by these bindings.
 */
@Module
public class DataModule {

    public DataModule(IView view) {
    }

    @Provides
    public SocketContract.Model provideSocketModel(SocketModel model) {
        return model;
    }

    @Provides
    public UserContract.Model provideUserModel(UserModel model) {
        return model;
    }

    @Provides
    public DealContract.Model provideDealModel(DealModel model) {
        return model;
    }
}
