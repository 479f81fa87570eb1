/*
 * Feedback screen where a radio group switches between two kinds, changing the input hint and the
 * prompt shown for empty input. Submitting non-empty text relabels the button. After 1500 ms on a
 * Handler it shows a success toast and closes the screen.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.utils.ToastUtils;
import com.bradanor.bourse.cg.app.utils.ResUtils;
import com.jess.arms.di.component.AppComponent;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;

@Route(path = "/app/UserFeedBackctivity")
public class UserFeedBackctivity extends BaseActivity {

    TextView toolbarTitle;
    EditText feedbackEdit;
    Button submitButton;

    /**
     * 0 while the first radio button is checked and 1 for any other choice. It only picks the
     * toast text shown on an empty submit.
     */
    private int feedbackType = 0;

    @Override
    public int getTitleRes() {
        return R.string.public_feed_back;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        feedbackType = 0;
        toolbarTitle = findViewById(R.id.public_toolbar_title);
        toolbarTitle.setText(ResUtils.getString(R.string.public_feed_back));
        feedbackEdit = findViewById(R.id.act_feedback_edit);
        submitButton = findViewById(R.id.act_feedback_submit);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so input made only of spaces passes this check.
                if (TextUtils.isEmpty(feedbackEdit.getText().toString())) {
                    ToastUtils.show(feedbackType == 0 ? "请输入你遇到的问题描述" : "请输入意见反馈内容");
                    return;
                }
                submitButton.setText("正在提交...");
                // The Handler is created in the click callback on the main thread, so the toast
                // and finish run there 1500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("提交成功");
                        finish();
                    }
                }, 1500L);
            }
        });

        RadioGroup radioGroup = findViewById(R.id.act_feedback_rg);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb1 is treated as type 1.
                if (checkedId == R.id.act_feedback_rb1) {
                    feedbackType = 0;
                    feedbackEdit.setHint("请详细描述你遇到的问题");
                } else {
                    feedbackType = 1;
                    feedbackEdit.setHint("请输入意见反馈内容");
                }
            }
        });
    }
}
