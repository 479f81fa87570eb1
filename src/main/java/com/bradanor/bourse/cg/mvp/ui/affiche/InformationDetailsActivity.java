/*
 * Information details screen whose toolbar menu text view shows a share icon. initData sets that
 * icon as the view's background, and taps arrive at doAboutAffiche through the binding class. The
 * title comes from getTitleRes.
 */
package com.bradanor.bourse.cg.mvp.ui.affiche;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/InformationDetailsActivity")
public class InformationDetailsActivity extends BaseActivity {

    @BindView(R.id.public_menu_text2)
    TextView public_menu_text2;


    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.activity_information_details;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The view is bound before initData runs, so it is not null here.
        public_menu_text2.setBackgroundResource(R.drawable.public_ic_share);
    }

    @Override
    public int getTitleRes() {
        return R.string.public_infor_details;
    }

    @OnClick(R.id.public_menu_text2)
    void doAboutAffiche(View view) {
        view.getId();
    }
}
