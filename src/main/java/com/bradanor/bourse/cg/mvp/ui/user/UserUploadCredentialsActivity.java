/*
 * Screen at the route "/app/UserUploadCredentialsActivity" with the layout
 * activity_user_upload_credentials. Tapping select_photo opens an ImagePicker with this activity
 * as its result listener. The camera and album result callbacks are empty, so a picked image is
 * not used. Tapping upload_credentials reaches doCredentials but matches no case. The TextWatcher
 * methods are empty, and no field here registers this activity as a watcher.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.yanzhenjie.album.AlbumFile;
import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.callback.ImageSelectListener;
import me.jessyan.armscomponent.commonsdk.utils.ImagePicker;

import java.util.ArrayList;

@Route(path = "/app/UserUploadCredentialsActivity")
public class UserUploadCredentialsActivity extends BaseActivity implements TextWatcher, ImageSelectListener
{
    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_user_upload_credentials;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent)
    {

    }

    /**
     * Called by the picker with the captured image path. The path is currently dropped.
     */
    @Override
    public void onCameraResult(String path)
    {
    }

    @Override
    public void onAlbumResult(ArrayList<AlbumFile> albumFiles)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    /**
     * Both ids are wired by the matching ViewBinding, which sends every tap here.
     */
    @OnClick({R.id.select_photo, R.id.upload_credentials})
    void doCredentials(View view)
    {
        switch (view.getId())
        {
            // This is the last case, so it ends without a break. An upload_credentials tap skips
            // the switch entirely.
            case R.id.select_photo:
                ImagePicker.PickerBuilder picker = new ImagePicker.PickerBuilder(this);
                // The listener is set before show so that the picker's results reach
                // onCameraResult or onAlbumResult.
                picker.setListener(this);
                picker.show();
        }
    }

    @Override
    public int getTitleRes()
    {
        return R.string.public_upload_evidence;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
