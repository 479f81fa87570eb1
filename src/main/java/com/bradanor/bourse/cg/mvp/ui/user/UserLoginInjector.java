package com.bradanor.bourse.cg.mvp.ui.user;

import com.bradanor.bourse.cg.mvp.presenter.DealPresenter;

public final class UserLoginInjector
{
    public static void injectDealPresenter(com.bradanor.bourse.cg.mvp.ui.user.UserSocketTestActivity activity, DealPresenter dealPresenter)
    {
        // Assigns the field directly, so dealPresenter in UserSocketTestActivity must not be private.
        activity.dealPresenter = dealPresenter;
    }
}
