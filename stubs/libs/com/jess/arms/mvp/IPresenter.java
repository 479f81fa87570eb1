// Stand-in for MVPArms: the presenter side of a contract.
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
