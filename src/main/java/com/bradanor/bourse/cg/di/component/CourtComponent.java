package com.bradanor.bourse.cg.di.component;

import com.bradanor.bourse.cg.di.module.ApiModule;
import com.bradanor.bourse.cg.di.module.DataModule;
import com.bradanor.bourse.cg.di.module.FragmentModule;
import com.bradanor.bourse.cg.mvp.ui.main.CourtFragment;
import com.bradanor.bourse.cg.mvp.ui.main.mainnew.MainHomeFragmentNew;
import com.bradanor.bourse.cg.mvp.ui.user.UserRegisterActivity;
import com.bradanor.bourse.cg.mvp.ui.user.UserSocketTestActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

/**
 * One graph per screen: the presenters and models are @ActivityScope, so each built component
 * holds one of each for the screen it injects.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {FragmentModule.class, DataModule.class, ApiModule.class})
public interface CourtComponent {
    void inject(CourtFragment fragment);

    void inject(MainHomeFragmentNew fragment);

    void inject(UserRegisterActivity activity);

    void inject(UserSocketTestActivity activity);
}
