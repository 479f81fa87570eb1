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
 * View of each contract whose presenter it gets injected, plus the list adapter.
 */
@Module
public class FragmentModule {
    private final IView view;

    public FragmentModule(IView view) {
        this.view = view;
    }

    /**
     * The casts run only when a presenter of that contract is built, so a screen needs to
     * implement only the Views of the presenters it injects.
     */
    @Provides
    public SocketContract.View provideSocketView() {
        return (SocketContract.View) view;
    }

    @Provides
    public UserContract.View provideUserView() {
        return (UserContract.View) view;
    }

    @Provides
    public DealContract.View provideDealView() {
        return (DealContract.View) view;
    }

    @Provides
    public UserAdapter provideUserAdapter() {
        return new UserAdapter();
    }
}
