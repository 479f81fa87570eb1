package com.bradanor.bourse.cg.mvp.ui.user;

import com.bradanor.bourse.cg.mvp.presenter.DealPresenter;

public final class UserLoginInjector
{
    public static void injectDealPresenter(com.bradanor.bourse.cg.mvp.ui.user.UserLoginActivity activity, DealPresenter dealPresenter)
    {
        // Assigns the field directly, so dealPresenter in UserLoginActivity must not be private.
        activity.dealPresenter = dealPresenter;
    }
}
