package com.bradanor.bourse.cg.mvp.ui.main;

import com.bradanor.bourse.cg.mvp.adapter.UserAdapter;
import com.bradanor.bourse.cg.mvp.presenter.SocketPresenter;

/**
 * Writes straight into package-visible fields, so these fields must not become private.
 */
public final class CourtFragmentInjector {

    /**
     * Despite its name, this sets the adapter field, not a presenter.
     */
    public static void injectPresenter(CourtFragment dailyFragment, UserAdapter lBaseAdapter) {
        dailyFragment.adapter = lBaseAdapter;
    }

    public static void injectSocketPresenter(CourtFragment dailyFragment, SocketPresenter socketPresenter) {
        dailyFragment.socketPresenter = socketPresenter;
    }
}
