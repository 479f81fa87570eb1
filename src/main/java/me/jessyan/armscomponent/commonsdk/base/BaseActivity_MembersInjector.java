package me.jessyan.armscomponent.commonsdk.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Sets the protected mPresenter of BaseActivity; it must share that package, since the components that
 * inject subclasses live elsewhere.
 */
public final class BaseActivity_MembersInjector {
  public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
