// Stand-in for Android-PickerView: told the date the user confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the picker view the date was read from. */
    void onTimeSelect(Date date, View v);
}
