/*
 * Wires the six TextView fields of UserSecurityActivity to views in a source hierarchy and routes
 * each view's clicks to authAccount, in the form Butter Knife binding classes take. The
 * constructor looks up each id, casts it, stores it both in the activity field and in a private
 * field here, and attaches a debouncing click listener. unbind later reverses all of it. The
 * private references let unbind detach listeners even after the activity fields are nulled. The
 * constructor runs on the UI thread before any click, and unbind may succeed only once.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserSecurityActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private UserSecurityActivity target;

    /**
     * Kept apart from the activity fields so unbind can still remove the listeners after those
     * fields are cleared.
     */
    private View authRealNameView;
    private View authGoogleView;
    private View authPhoneView;
    private View authEmailView;
    private View authPassDealView;
    private View authPassLoginView;

    @UiThread
    public UserSecurityActivity_ViewBinding(final UserSecurityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the message names both the
        // field and the method, so the failure shows what expected the view.
        view = Utils.findRequiredView(source, R.id.auth_real_name, "field 'auth_real_name' and method 'authAccount'");
        // castView throws if the view that was found is not a TextView.
        target.auth_real_name = Utils.castView(view, R.id.auth_real_name, "field 'auth_real_name'", TextView.class);
        authRealNameView = view;
        // The debouncing listener filters rapid repeat clicks before delegating; all six views
        // share one target method, which switches on v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authAccount(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_google, "field 'auth_google' and method 'authAccount'");
        target.auth_google = Utils.castView(view, R.id.auth_google, "field 'auth_google'", TextView.class);
        authGoogleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authAccount(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_phone, "field 'auth_phone' and method 'authAccount'");
        target.auth_phone = Utils.castView(view, R.id.auth_phone, "field 'auth_phone'", TextView.class);
        authPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authAccount(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_email, "field 'auth_email' and method 'authAccount'");
        target.auth_email = Utils.castView(view, R.id.auth_email, "field 'auth_email'", TextView.class);
        authEmailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authAccount(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_pass_deal, "field 'auth_pass_deal' and method 'authAccount'");
        target.auth_pass_deal = Utils.castView(view, R.id.auth_pass_deal, "field 'auth_pass_deal'", TextView.class);
        authPassDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authAccount(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_pass_login, "field 'auth_pass_login' and method 'authAccount'");
        target.auth_pass_login = Utils.castView(view, R.id.auth_pass_login, "field 'auth_pass_login'", TextView.class);
        authPassLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.authAccount(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local and nulls the field before clearing anything, so a second
        // call hits the IllegalStateException instead of clearing twice.
        UserSecurityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.auth_real_name = null;
        target.auth_google = null;
        target.auth_phone = null;
        target.auth_email = null;
        target.auth_pass_deal = null;
        target.auth_pass_login = null;

        // Removing each listener drops the anonymous class's reference to the activity, so the
        // views can no longer call into it after unbinding.
        authRealNameView.setOnClickListener(null);
        authRealNameView = null;
        authGoogleView.setOnClickListener(null);
        authGoogleView = null;
        authPhoneView.setOnClickListener(null);
        authPhoneView = null;
        authEmailView.setOnClickListener(null);
        authEmailView = null;
        authPassDealView.setOnClickListener(null);
        authPassDealView = null;
        authPassLoginView.setOnClickListener(null);
        authPassLoginView = null;
    }
}
