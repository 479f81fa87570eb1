/*
 * Assigns a DealPresenter directly to UserRegisterActivity's field, so that field cannot be
 * private.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import com.bradanor.bourse.cg.mvp.presenter.DealPresenter;

public final class UserRegisterInjector
{
    public static void injectDealPresenter(UserRegisterActivity activity, DealPresenter dealPresenter)
    {
        activity.dealPresenter = dealPresenter;
    }
}
