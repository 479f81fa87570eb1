package com.bradanor.bourse.cg.mvp.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradanor.bourse.cg.R;

/**
 * Binds the views of UserWithdrawActivity from a root view, filling fourteen activity fields. Five
 * views get debouncing click listeners that all call clickRecharge, which chooses the action by
 * view id. Each clickable view is also kept in a field here so unbind can detach its listener. The
 * constructor must run after the layout is set, because every lookup is required and fails when
 * the id is missing or the view has the wrong type. Unbind nulls the fourteen fields and the five
 * listeners, and it can run only once.
 */
public class UserWithdrawActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. Every listener reads this field when clicked, and unbind sets it
     * to null to mark the binding as released.
     */
    private UserWithdrawActivity target;
    /**
     * Kept only so unbind can remove the listener from this view. The same holds for the next four
     * fields.
     */
    private View withdrawSendValidateCodeView;
    private View withdrawView;
    private View withdrawAddressScanView;
    private View publicMenuText2View;
    private View selectCoinView;

    @UiThread
    public UserWithdrawActivity_ViewBinding(UserWithdrawActivity activity, View source)
    {
        this.target = activity;
        // Looked up as a plain View and then cast, because the same object becomes the field and
        // gets the click listener.
        View view = Utils.findRequiredView(source, R.id.public_menu_text2, "field 'public_menu_text2' and method 'clickRecharge'");
        activity.public_menu_text2 = Utils.castView(view, R.id.public_menu_text2, "field 'public_menu_text2'", TextView.class);
        this.publicMenuText2View = view;
        // All five listeners call the same method. The handler's switch decides what a tap does,
        // and an id with no case does nothing.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickRecharge(clicked);
            }
        });
        // Display-only views are found and cast in one call and get no listener or binding field.
        activity.asset_flag_bg = Utils.findRequiredViewAsType(source, R.id.asset_flag_bg, "field 'asset_flag_bg'", ImageView.class);
        activity.coin_name = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coin_name'", TextView.class);
        activity.coin_freeze_number = Utils.findRequiredViewAsType(source, R.id.coin_freeze_number, "field 'coin_freeze_number'", TextView.class);
        activity.coin_total_number = Utils.findRequiredViewAsType(source, R.id.coin_total_number, "field 'coin_total_number'", TextView.class);
        activity.withdraw_address_edit = Utils.findRequiredViewAsType(source, R.id.withdraw_address_edit, "field 'withdraw_address_edit'", EditText.class);
        // The scan icon is both a field and a click source, so it takes the two-step lookup.
        view = Utils.findRequiredView(source, R.id.withdraw_address_scan, "field 'withdraw_address_scan' and method 'clickRecharge'");
        activity.withdraw_address_scan = Utils.castView(view, R.id.withdraw_address_scan, "field 'withdraw_address_scan'", ImageView.class);
        this.withdrawAddressScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickRecharge(clicked);
            }
        });
        activity.withdraw_address_note_edit = Utils.findRequiredViewAsType(source, R.id.withdraw_address_note_edit, "field 'withdraw_address_note_edit'", EditText.class);
        activity.withdraw_number_edit = Utils.findRequiredViewAsType(source, R.id.withdraw_number_edit, "field 'withdraw_number_edit'", EditText.class);
        // The send-validate-code view follows the same pattern, and clickRecharge has no case for
        // its id.
        view = Utils.findRequiredView(source, R.id.withdraw_send_validate_code, "field 'withdraw_send_validate_code' and method 'clickRecharge'");
        activity.withdraw_send_validate_code = Utils.castView(view, R.id.withdraw_send_validate_code, "field 'withdraw_send_validate_code'", TextView.class);
        this.withdrawSendValidateCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickRecharge(clicked);
            }
        });
        activity.withdraw_deal_password_edit = Utils.findRequiredViewAsType(source, R.id.withdraw_deal_password_edit, "field 'withdraw_deal_password_edit'", EditText.class);
        activity.withdraw_in_asset = Utils.findRequiredViewAsType(source, R.id.withdraw_in_asset, "field 'withdraw_in_asset'", TextView.class);
        activity.withdraw_poundage = Utils.findRequiredViewAsType(source, R.id.withdraw_poundage, "field 'withdraw_poundage'", TextView.class);
        // Setting this listener makes the withdraw view clickable, until the activity's
        // afterTextChanged changes that after the first edit.
        view = Utils.findRequiredView(source, R.id.withdraw, "field 'withdraw' and method 'clickRecharge'");
        activity.withdraw = Utils.castView(view, R.id.withdraw, "field 'withdraw'", TextView.class);
        this.withdrawView = view;
        // A tap is forwarded even while the form is incomplete, if the view is still clickable.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.clickRecharge(clicked);
            }
        });

        // select_coin has no field on the activity, so the binding holds the only reference and
        // unbind must release it through this field.
        view = Utils.findRequiredView(source, R.id.select_coin, "method 'clickRecharge'");
        this.selectCoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                // Sends the tap to clickRecharge, which opens the coin selection screen.
                target.clickRecharge(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The local copy lets the fields be cleared after target itself has been set to null.
        UserWithdrawActivity activity = this.target;
        if (activity == null) {
            // A second unbind throws here because the first one left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // The activity fields are nulled so the activity stops holding views after unbind. Later
        // use of any of them in the activity would hit null.
        activity.public_menu_text2 = null;
        activity.asset_flag_bg = null;
        activity.coin_name = null;
        activity.coin_freeze_number = null;
        activity.coin_total_number = null;
        activity.withdraw_address_edit = null;
        activity.withdraw_address_scan = null;
        activity.withdraw_address_note_edit = null;
        activity.withdraw_number_edit = null;
        activity.withdraw_send_validate_code = null;
        activity.withdraw_deal_password_edit = null;
        activity.withdraw_in_asset = null;
        activity.withdraw_poundage = null;
        activity.withdraw = null;
        // Each listener is detached before its view reference is dropped. These five fields are
        // the binding's only way to reach the views.
        this.publicMenuText2View.setOnClickListener(null);
        this.publicMenuText2View = null;
        this.withdrawAddressScanView.setOnClickListener(null);
        this.withdrawAddressScanView = null;
        this.withdrawSendValidateCodeView.setOnClickListener(null);
        this.withdrawSendValidateCodeView = null;
        this.withdrawView.setOnClickListener(null);
        this.withdrawView = null;
        // Releases the select_coin view, which has no activity field and so is reachable only
        // through this field.
        this.selectCoinView.setOnClickListener(null);
        this.selectCoinView = null;
    }
}
