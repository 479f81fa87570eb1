/*
 * Dagger-style members injection for MainHomeFragmentNew: each static method writes one dependency
 * straight into the fragment's package-visible field, with no null checks.
 */
package com.bradanor.bourse.cg.mvp.ui.main.mainnew;

import com.bradanor.bourse.cg.mvp.adapter.UserAdapter;
import com.bradanor.bourse.cg.mvp.presenter.SocketPresenter;

public final class MainHomeFragmentNewInjector {
  public static void injectAdapter(MainHomeFragmentNew target, UserAdapter adapter) {
    target.adapter = adapter;
  }

  public static void injectSocketPresenter(MainHomeFragmentNew target, SocketPresenter socketPresenter) {
    target.socketPresenter = socketPresenter;
  }
}
