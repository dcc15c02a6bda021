package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ListView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for the Android-PickerView library (no registry serves it): the options are shown in a
 * list dialog, and the picked index goes to the listener as options1.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> options;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options;
    }

    public void show() {
        CharSequence[] items = new CharSequence[options.size()];
        for (int n = 0; n < items.length; n++) {
            items[n] = String.valueOf(options.get(n));
        }
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context).setItems(items, (d, which) -> {
            ListView list = dialog[0].getListView();
            listener.onOptionsSelect(which, 0, 0, list.getChildAt(which - list.getFirstVisiblePosition()));
        }).show();
    }
}
