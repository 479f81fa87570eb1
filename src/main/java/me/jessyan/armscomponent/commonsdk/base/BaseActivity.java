package me.jessyan.armscomponent.commonsdk.base;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;
import com.jess.arms.base.App;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's screens: injects, sets the content view from {@link #initView(Bundle)}, binds
 * the views, fills the shared toolbar (public_toolbar_title / public_toolbar_back) when the layout
 * carries it, then calls {@link #initData(Bundle)}.
 */
public abstract class BaseActivity<P extends IPresenter> extends SupportActivity {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Set by the subclass' injection in setupActivityComponent; may stay null.
     */
    @Inject
    @Nullable
    protected P mPresenter;

    private Unbinder mUnbinder;

    /**
     * @return the layout id of the screen, or 0 when the subclass sets its content itself
     */
    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * @return the string id of the toolbar title, or 0 for none
     */
    public int getTitleRes() {
        return 0;
    }

    /**
     * @return the id of the view that holds the toolbar title and back views, or 0 to look them
     * up in the whole screen
     */
    public int getTitleBarId() {
        return 0;
    }

    /**
     * @return the id of the container that hosts the screen's fragments, or 0 for none
     */
    public int getContainerId() {
        return 0;
    }

    /**
     * @return the tab shown first on screens with tabs
     */
    public int getDefaultTabIndex() {
        return 0;
    }

    /**
     * Called once after the first frame of the screen has been laid out.
     */
    public void onLazyInit() {
    }

    /**
     * Called by a click on the toolbar's back view.
     */
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = getApplication();
        setupActivityComponent(application instanceof App ? ((App) application).getAppComponent() : null);
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
            mUnbinder = ButterKnife.bind(this);
            initTitleBar();
        }
        initData(savedInstanceState);
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    onLazyInit();
                }
            }
        });
    }

    /**
     * Also shows the title in the shared toolbar (public_toolbar_title), when the layout has one.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        View view = findViewById(R.id.public_toolbar_title);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    private void initTitleBar() {
        View bar = getTitleBarId() != 0 ? findViewById(getTitleBarId()) : null;
        if (bar == null) {
            bar = getWindow().getDecorView();
        }
        View title = bar.findViewById(R.id.public_toolbar_title);
        if (title instanceof TextView && getTitleRes() != 0) {
            ((TextView) title).setText(getTitleRes());
        }
        View back = bar.findViewById(R.id.public_toolbar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
