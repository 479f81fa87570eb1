package me.jessyan.armscomponent.commonsdk.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments: the view comes from {@link #initView}, is bound, then
 * {@link #setupFragmentComponent} and {@link #initData} run once the host activity exists.
 * {@link #onVisible()} / {@link #onInvisible()} follow Fragmentation's visibility callbacks.
 */
public abstract class BaseFragment<P extends IPresenter> extends SupportFragment {

    protected final String TAG = getClass().getSimpleName();

    /**
     * The host activity, set in onAttach.
     */
    protected FragmentActivity mActivity;

    /**
     * Set by the subclass' injection in setupFragmentComponent; may stay null.
     */
    @Inject
    @Nullable
    protected P mPresenter;

    private Unbinder mUnbinder;

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void setupFragmentComponent(AppComponent appComponent);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * Called each time the fragment becomes visible to the user.
     */
    public void onVisible() {
    }

    /**
     * Called each time the fragment stops being visible to the user.
     */
    public void onInvisible() {
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Application application = mActivity.getApplication();
        setupFragmentComponent(application instanceof App ? ((App) application).getAppComponent() : null);
        initData(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        onVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        onInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
