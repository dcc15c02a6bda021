/*
 * Wraps Android's DatePickerDialog. The dialog opens on the year, month and day of the configured
 * Calendar, which is today unless setDate is called. It turns the picked day into a Date at local
 * midnight before calling the listener.
 */
package com.selnetra.marketcore;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Builds a date picker that starts on the given date and hands the chosen day to the listener.
 */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    /**
     * Read only in build, so setDate must come first; changing the Calendar after build does not
     * move an existing dialog.
     */
    private Calendar date = Calendar.getInstance();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public DatePickerDialog build() {
        return new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // clear zeroes every field, so the Date takes no hour or minute from the current
                // moment; month stays 0-based in both DatePicker and Calendar, e.g. 0 is January.
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                listener.onTimeSelect(chosen.getTime(), view);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }
}
