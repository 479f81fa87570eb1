/*
 * Wires the select_photo and upload_credentials views of UserUploadCredentialsActivity to its
 * doCredentials method through debouncing click listeners. Both views are kept in fields because
 * the activity has no fields for them, and unbind needs them to detach the listeners. Unbind
 * clears target first, so a second call throws.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

public class UserUploadCredentialsActivity_ViewBinding implements Unbinder
{
    private UserUploadCredentialsActivity target;
    private View uploadCredentialsView;
    private View selectPhotoView;

    @UiThread
    public UserUploadCredentialsActivity_ViewBinding(UserUploadCredentialsActivity activity, View source)
    {
        this.target = activity;
        // Both views call the same method, which tells them apart by getId.
        View view = Utils.findRequiredView(source, R.id.select_photo, "method 'doCredentials'");
        this.selectPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.doCredentials(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.upload_credentials, "method 'doCredentials'");
        this.uploadCredentialsView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.doCredentials(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The local copy is checked so that a second unbind fails with IllegalStateException
        // rather than a NullPointerException on the view fields.
        UserUploadCredentialsActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Listeners are removed before the references are dropped, so the views stop calling into
        // the released activity.
        this.selectPhotoView.setOnClickListener(null);
        this.selectPhotoView = null;
        this.uploadCredentialsView.setOnClickListener(null);
        this.uploadCredentialsView = null;
    }
}
