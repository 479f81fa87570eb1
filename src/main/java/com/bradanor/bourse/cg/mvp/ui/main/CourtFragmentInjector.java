/*
 * Assigns the given UserAdapter and SocketPresenter directly into a CourtFragment's fields, one
 * static method per dependency; neither method checks for null.
 */
package com.bradanor.bourse.cg.mvp.ui.main;

import com.bradanor.bourse.cg.mvp.adapter.UserAdapter;
import com.bradanor.bourse.cg.mvp.presenter.SocketPresenter;

public final class CourtFragmentInjector {

    public static void injectAdapter(CourtFragment target, UserAdapter adapter) {
        target.adapter = adapter;
    }

    public static void injectSocketPresenter(CourtFragment target, SocketPresenter socketPresenter) {
        target.socketPresenter = socketPresenter;
    }
}
