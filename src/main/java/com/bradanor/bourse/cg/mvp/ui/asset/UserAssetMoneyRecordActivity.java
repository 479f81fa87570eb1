/*
 * Shows a list of records whose title depends on the "record" intent extra: "Money", "Coin" or
 * "Contract". initData builds a date-picker dialog and fills the list with ten ContractRecord
 * items created here. Tapping start_time or end_time first sets isStartTime and then opens the
 * shared dialog. Its OK button writes the chosen date into whichever field was tapped. Tapping
 * select_coin navigates to another screen by route path.
 */
package com.bradanor.bourse.cg.mvp.ui.asset;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import com.bradanor.bourse.cg.app.bean.ContractRecord;
import com.bradanor.bourse.cg.mvp.adapter.RechargeWithdrawAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;

import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

/**
 * ARouter registers this screen under this path string, so other code can open it by that path.
 */
@Route(path = "/app/UserAssetMoneyRecordActivity")
public class UserAssetMoneyRecordActivity extends BaseActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;

    /**
     * Kept as a field because the positive and negative callbacks are attached to this builder
     * after build() has been called.
     */
    MaterialDialog.Builder dateDialogBuilder;
    /**
     * Stays null until initDatePicker runs, which is why showTimeDialog checks it before calling
     * show().
     */
    MaterialDialog dateDialog = null;
    DatePicker datePicker;
    /**
     * Written by showTimeDialog and read by the positive callback to pick which TextView receives
     * the date; it defaults to the start field.
     */
    boolean isStartTime = true;

    /**
     * Compared against "Money", "Coin" and "Contract"; null or any other value leaves the default
     * title.
     */
    String recordType = "";

    /**
     * 充值提现Adapter
     */
    RechargeWithdrawAdapter adapter;
    /**
     * records
     */
    ArrayList<com.chad.library.adapter.base.entity.MultiItemEntity> records = new ArrayList<>();


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int getDefaultTabIndex() {
        return 0;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource id used for this screen.
        return R.layout.activity_user_assset_money_redord;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing "record" key only gives null.
        recordType = getIntent().getStringExtra("record");
        initDatePicker();
        initRecyclerView();
        // equals is called on the literal so a null recordType just fails each test; the values
        // are distinct, so at most one setTitle runs.
        if ("Money".equals(recordType)) {
            setTitle(R.string.public_money_record);
        }
        if ("Coin".equals(recordType)) {
            setTitle(R.string.public_coin_record);
        }
        if ("Contract".equals(recordType)) {
            setTitle(R.string.public_contract_record);
        }
    }

    public void initDatePicker() {
        dateDialogBuilder = new MaterialDialog.Builder(this)
                .customView(R.layout.public_dialog_datepicker, false) // 设置自定义DIALOG
                .positiveColor(getResources().getColor(R.color.public_color_12c532))
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel);
        // Built once up front so the custom view exists and the DatePicker can be found inside it.
        dateDialog = dateDialogBuilder.build(); // 创建DIALOG
        // The OK callback reads whatever date is currently set in this picker.
        datePicker = dateDialog.getCustomView().findViewById(R.id.datePicker);
        // Below API 21 the picker is forced into spinner mode with its calendar view hidden.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // below API 21 force spinners only
            datePicker.setCalendarViewShown(false);
            datePicker.setSpinnersShown(true);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and above keep the picker's default mode
        }


        // On API 26 and up a date-changed listener is attached; on older versions
        // setupLegacyDatePicker runs, and its body is empty.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDateChangedListener();
        } else {
            setupLegacyDatePicker();
        }

        dateDialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                int year = datePicker.getYear();
                // DatePicker months are zero-based, so month 0 is shown as 1 by the +1 below.
                int month = datePicker.getMonth();
                int dayOfMonth = datePicker.getDayOfMonth();
                // The result is year, month and day, each followed by its localized unit string
                // and with no zero padding; for example, day 7 appears as "7", not "07".
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(year + getResources().getString(R.string.public_year));
                stringBuffer.append((month + 1) + getResources().getString(R.string.public_month));
                stringBuffer.append(dayOfMonth + getResources().getString(R.string.public_day));

                // The field that receives the date is the one tapped most recently before the
                // dialog opened.
                if (isStartTime)
                    start_time.setText(stringBuffer.toString());
                else
                    end_time.setText(stringBuffer.toString());
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                System.out.println("123");
            }
        });


    }

    /**
     * TargetApi only silences lint here; the actual guard is the SDK_INT check in initDatePicker.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void setDateChangedListener() {
        datePicker.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                System.out.println("123");

            }
        });
    }

    public void setupLegacyDatePicker() {

    }

    private void initRecyclerView() {
        // A new adapter is created each time this runs, and items are appended to the existing
        // records list.
        adapter = new RechargeWithdrawAdapter();
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setItemAnimator(new DefaultItemAnimator());

        for (int i = 0; i < 10; i++) {
            ContractRecord contract = new ContractRecord();
            // Even i gives status 1 and odd i gives status 2, so the ten items alternate 1, 2, 1,
            // 2, and so on.
            contract.setStatus(i % 2 == 0 ? 1 : 2);

            records.add(contract);
        }

        recycle_view.setAdapter(adapter);
        adapter.setNewData(records);
    }


    /**
     * Both time fields share this handler; the id switch decides which field the dialog will fill.
     */
    @OnClick({R.id.start_time, R.id.end_time})
    void showTimeDialog(View view) {
        switch (view.getId()) {
            case R.id.start_time:
                isStartTime = true;
                break;
            case R.id.end_time:
                isStartTime = false;
                break;
        }
        if (null != dateDialog)
            dateDialog.show();
    }

    @OnClick(R.id.select_coin)
    void doSomething(View view) {
        switch (view.getId()) {
            case R.id.select_coin:
                RouterUtils.navigation(this, "/app/AssetOperationFiltrateActivity");
                break;
        }
    }


}
