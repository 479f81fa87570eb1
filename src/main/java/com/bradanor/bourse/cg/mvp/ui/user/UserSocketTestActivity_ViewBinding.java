/*
 * Attaches a debouncing click listener to the send view in the activity's layout that calls the
 * activity's onReigister with the clicked view. The view is kept in a field so unbind can detach
 * the listener. Unbind can run only once.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserSocketTestActivity_ViewBinding implements Unbinder
{
    private UserSocketTestActivity target;
    private View sendView;

    @UiThread
    public UserSocketTestActivity_ViewBinding(UserSocketTestActivity activity, View source)
    {
        this.target = activity;
        // The activity has no field for send, so this binding holds the only reference to it.
        View view = Utils.findRequiredView(source, R.id.send, "method 'onReigister'");
        this.sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onReigister(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A second unbind throws, because the first one set target to null.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.sendView.setOnClickListener(null);
        this.sendView = null;
    }
}
