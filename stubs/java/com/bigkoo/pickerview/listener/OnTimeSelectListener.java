package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for the Android-PickerView library (no registry serves it): told which date was
 * picked.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
