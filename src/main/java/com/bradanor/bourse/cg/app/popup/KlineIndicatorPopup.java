/*
 * Shows two rows of chart indicator tabs and reports a tap as an index: 0 to 2 for the main group,
 * 3 to 7 for the sub group. Tabs are looked up and wired in onPopupReady, which BasePopup calls
 * from its constructor. Each group starts with its first tab highlighted. On a tap,
 * onIndicatorSelected notifies the listener with an empty item and the index and dismisses the
 * popup. The group's highlight is redrawn afterwards, so it is right the next time the same
 * instance is shown. Both size hooks return 0, giving full display width and wrap-content height.
 */
package com.bradanor.bourse.cg.app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradanor.bourse.cg.R;

public class KlineIndicatorPopup extends BasePopup {
    public KlineIndicatorPopup(Activity context) {
        super(context);
    }

    /**
     * Assigned from onPopupReady during the super constructor; they have no initializers, so those
     * values survive.
     */
    TextView maTab, bollTab, hideMasterTab, macdTab, kdjTab, rsiTab, wrTab, hideSubTab;

    /**
     * Only the text color changes; the view's selected state is left untouched.
     */
    private void setTabSelected(TextView textView, boolean selected) {
        if (selected)
            textView.setTextColor(getContext().getResources().getColor(R.color.public_white));
        else
            textView.setTextColor(getContext().getResources().getColor(R.color.public_color_a5a5a5));
    }

    private void selectMainIndicator(int tab) {
        if (tab == 0) {
            setTabSelected(maTab, true);
            setTabSelected(bollTab, false);
            setTabSelected(hideMasterTab, false);
        }
        if (tab == 1) {
            setTabSelected(maTab, false);
            setTabSelected(bollTab, true);
            setTabSelected(hideMasterTab, false);
        }
        // The hide tab (2) clears all three, so no main tab is highlighted, hide included.
        if (tab == 2) {
            setTabSelected(maTab, false);
            setTabSelected(bollTab, false);
            setTabSelected(hideMasterTab, false);
        }
    }

    /**
     * Takes the same 3 to 7 indices that are passed to the listener, not 0 to 4; an index outside
     * that range changes nothing.
     */
    private void selectSubIndicator(int index) {
        if (index == 3) {
            setTabSelected(macdTab, true);
            setTabSelected(kdjTab, false);
            setTabSelected(rsiTab, false);
            setTabSelected(wrTab, false);
            setTabSelected(hideSubTab, false);
        }

        if (index == 4) {
            setTabSelected(macdTab, false);
            setTabSelected(kdjTab, true);
            setTabSelected(rsiTab, false);
            setTabSelected(wrTab, false);
            setTabSelected(hideSubTab, false);
        }

        if (index == 5) {
            setTabSelected(macdTab, false);
            setTabSelected(kdjTab, false);
            setTabSelected(rsiTab, true);
            setTabSelected(wrTab, false);
            setTabSelected(hideSubTab, false);
        }

        if (index == 6) {
            setTabSelected(macdTab, false);
            setTabSelected(kdjTab, false);
            setTabSelected(rsiTab, false);
            setTabSelected(wrTab, true);
            setTabSelected(hideSubTab, false);
        }

        // As on the main row, hide (7) leaves every sub tab unhighlighted.
        if (index == 7) {
            setTabSelected(macdTab, false);
            setTabSelected(kdjTab, false);
            setTabSelected(rsiTab, false);
            setTabSelected(wrTab, false);
            setTabSelected(hideSubTab, false);
        }
    }


    /**
     * Without a listener nothing happens here, not even dismiss, so the popup stays open while the
     * tab highlight still changes.
     */
    private void onIndicatorSelected(int index) {
        if (listener != null) {
            // Here the item is always an empty string, so callers read the choice from the
            // position argument.
            listener.onItemSelected(this, "", index);
            dismiss();
        }
    }

    private class IndicatorClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener serves all eight tabs and tells them apart by view id; clicks from
            // other views match no case.
            switch (v.getId()) {
                case R.id.text_view_ma: {
                    onIndicatorSelected(0);
                    selectMainIndicator(0);
                    break;
                }
                case R.id.text_view_boll:
                    onIndicatorSelected(1);
                    selectMainIndicator(1);
                    break;
                case R.id.text_view_hide_master:
                    onIndicatorSelected(2);
                    selectMainIndicator(2);
                    break;
                case R.id.text_view_macd:
                    onIndicatorSelected(3);
                    selectSubIndicator(3);
                    break;
                case R.id.text_view_kdj:
                    onIndicatorSelected(4);
                    selectSubIndicator(4);
                    break;
                case R.id.text_view_rsi:
                    onIndicatorSelected(5);
                    selectSubIndicator(5);
                    break;
                case R.id.text_view_wr:
                    onIndicatorSelected(6);
                    selectSubIndicator(6);
                    break;
                case R.id.text_view_hide_sub:
                    onIndicatorSelected(7);
                    selectSubIndicator(7);
                    break;
            }
        }
    }

    private void initViews() {
        maTab = (TextView) findViewById(R.id.text_view_ma);
        bollTab = (TextView) findViewById(R.id.text_view_boll);
        hideMasterTab = (TextView) findViewById(R.id.text_view_hide_master);

        macdTab = (TextView) findViewById(R.id.text_view_macd);
        kdjTab = (TextView) findViewById(R.id.text_view_kdj);
        rsiTab = (TextView) findViewById(R.id.text_view_rsi);
        wrTab = (TextView) findViewById(R.id.text_view_wr);
        hideSubTab = (TextView) findViewById(R.id.text_view_hide_sub);

        IndicatorClickListener indicatorClickListener = new IndicatorClickListener();
        maTab.setOnClickListener(indicatorClickListener);
        bollTab.setOnClickListener(indicatorClickListener);
        hideMasterTab.setOnClickListener(indicatorClickListener);

        macdTab.setOnClickListener(indicatorClickListener);
        kdjTab.setOnClickListener(indicatorClickListener);
        rsiTab.setOnClickListener(indicatorClickListener);
        wrTab.setOnClickListener(indicatorClickListener);
        hideSubTab.setOnClickListener(indicatorClickListener);

        // Initial state: MA on the main row and MACD (index 3) on the sub row.
        selectMainIndicator(0);
        selectSubIndicator(3);
    }

    @Override
    protected void onPopupReady(PopupWindow popupWindow) {
        super.onPopupReady(popupWindow);
        // Runs inside BasePopup's constructor after the content view is inflated, so findViewById
        // finds the tabs.
        initViews();
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_kline_operator;
    }


}
