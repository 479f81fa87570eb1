package com.bradanor.bourse.cg.di.module;

import com.bradanor.bourse.cg.mvp.adapter.UserAdapter;
import com.bradanor.bourse.cg.mvp.contract.DealContract;
import com.bradanor.bourse.cg.mvp.contract.SocketContract;
import com.bradanor.bourse.cg.mvp.contract.UserContract;
import com.jess.arms.mvp.IView;

import dagger.Module;
import dagger.Provides;

/**
 * Screen side of CourtComponent: the screen passed in (a fragment or an activity) serves as the
 * View2 of each contract whose presenter it gets injected, plus the list adapter.
 */
@Module
public class FragmentModule {
    private final IView view;

    public FragmentModule(IView view) {
        this.view = view;
    }

    /**
     * The casts run only when a presenter of that contract is built, so a screen needs to
     * implement only the View2s of the presenters it injects.
     */
    @Provides
    public SocketContract.View2 provideSocketView() {
        return (SocketContract.View2) view;
    }

    @Provides
    public UserContract.View2 provideUserView() {
        return (UserContract.View2) view;
    }

    @Provides
    public DealContract.View2 provideDealView() {
        return (DealContract.View2) view;
    }

    @Provides
    public UserAdapter provideUserAdapter() {
        return new UserAdapter();
    }
}
