/*
 * Withdrawal form screen at the route "/app/UserWithdrawActivity". initData styles the header text
 * and registers this activity as text watcher on four edit fields. After any edit,
 * afterTextChanged enables the withdraw button only when all four fields hold non-blank text.
 * Header taps open the withdrawal record screen, and select_coin taps open coin selection. The
 * scan, validate-code and withdraw taps reach the click handler but match no case. The views are
 * filled in by UserWithdrawActivity_ViewBinding, which must run before initData.
 */
package com.bradanor.bourse.cg.mvp.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradanor.bourse.cg.R;
import me.jessyan.armscomponent.commonsdk.base.BaseActivity;
import me.jessyan.armscomponent.commonsdk.utils.RouterUtils;

@Route(path = "/app/UserWithdrawActivity")
public class UserWithdrawActivity extends BaseActivity implements TextWatcher
{
    /**
     * Filled in by UserWithdrawActivity_ViewBinding and set to null again by its unbind. The same
     * holds for every bound field below.
     */
    @BindView(R.id.public_menu_text2)
    TextView public_menu_text2;
    @BindView(R.id.asset_flag_bg)
    ImageView asset_flag_bg;
    @BindView(R.id.coin_name)
    TextView coin_name;
    @BindView(R.id.coin_freeze_number)
    TextView coin_freeze_number;
    @BindView(R.id.coin_total_number)
    TextView coin_total_number;
    @BindView(R.id.withdraw_address_edit)
    EditText withdraw_address_edit;
    @BindView(R.id.withdraw_address_scan)
    ImageView withdraw_address_scan;
    @BindView(R.id.withdraw_address_note_edit)
    EditText withdraw_address_note_edit;
    @BindView(R.id.withdraw_number_edit)
    EditText withdraw_number_edit;
    @BindView(R.id.withdraw_send_validate_code)
    TextView withdraw_send_validate_code;
    @BindView(R.id.withdraw_deal_password_edit)
    EditText withdraw_deal_password_edit;
    @BindView(R.id.withdraw_in_asset)
    TextView withdraw_in_asset;
    @BindView(R.id.withdraw_poundage)
    TextView withdraw_poundage;
    @BindView(R.id.withdraw)
    TextView withdraw;

    @Override
    public int initView(@Nullable Bundle savedInstanceState)
    {
        return R.layout.activity_user_withdraw;
    }

    @Override
    public void setupActivityComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent)
    {

    }

    /**
     * Reads all four fields on every edit, not only the edited one, so the result always reflects
     * the whole form.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        String WithdrawAddress = withdraw_address_edit.getText().toString().trim();
        String WithdrawAddressNote = withdraw_address_note_edit.getText().toString().trim();
        String WithdrawNumber = withdraw_number_edit.getText().toString().trim();
        String WithdrawDealPassword = withdraw_deal_password_edit.getText().toString().trim();
        boolean isClick=false;
        // Blank counts as empty after trim. For example, address "abc", note "  ", amount "1" and
        // password "x" give an empty note, so isClick is false.
        if(!TextUtils.isEmpty(WithdrawAddress)&&!TextUtils.isEmpty(WithdrawAddressNote)&&!TextUtils.isEmpty(WithdrawNumber)&&!TextUtils.isEmpty(WithdrawDealPassword)){
            isClick=true;
        }else{
            isClick=false;
        }
        // The theme background marks an enabled button and the grey background a disabled one.
        // Both the look and the clickability follow the same flag.
        withdraw.setBackgroundResource(isClick?R.drawable.public_shape_oval_login_theme:R.drawable.public_shape_oval_dcdcdc);
        // Until the first edit, the button keeps whatever clickability the layout and the
        // binding's click listener gave it.
        withdraw.setClickable(isClick);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState)
    {
        // Runs after binding, so public_menu_text2 is already set here.
        public_menu_text2.setTextColor(getResources().getColor(R.color.public_color_52C1DF));
        public_menu_text2.setText(getResources().getString(R.string.public_withdraw_record));
        // The same watcher is shared by all four fields, which is why afterTextChanged ignores its
        // argument and rereads every field.
        withdraw_address_edit.addTextChangedListener(this);
        withdraw_address_note_edit.addTextChangedListener(this);
        withdraw_number_edit.addTextChangedListener(this);
        withdraw_deal_password_edit.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @OnClick({R.id.public_menu_text2,R.id.withdraw_address_scan,R.id.withdraw_send_validate_code,R.id.withdraw,R.id.select_coin})
    void clickRecharge(View v)
    {
        // Created on every tap but filled and passed on only in the header-text branch.
        Bundle bundle = new Bundle();
        switch (v.getId())
        {
            case R.id.select_coin:
                RouterUtils.navigation(this, "/app/ChooseCoinActivity");
                return;
            case R.id.public_menu_text2:
                // The "record" key with the value "Withdraw" is passed to the record screen.
                bundle.putString("record", "Withdraw");
                RouterUtils.navigation(this,"/app/UserRechargeAndWithdrawRecordActivity",bundle);
                return;
        }
    }

    @Override
    public int getTitleRes()
    {
        return R.string.public_withdraw_BTC;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }
}
