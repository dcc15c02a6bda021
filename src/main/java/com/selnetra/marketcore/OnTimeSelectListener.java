/*
 * Receives the day chosen in a TimePickerBuilder dialog, with the time of day cleared.
 */
package com.selnetra.marketcore;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
