/*
 * Shows a list of strings in an AlertDialog and reports the tapped row through
 * OnOptionsSelectListener. build returns an inner view bound to this builder's context and
 * listener. setPicker has to be called before show, because show turns the list into an array.
 */
package com.selnetra.marketcore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * Builds a one-column picker: a list dialog whose chosen row goes to the listener.
 */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerView build() {
        return new OptionsPickerView();
    }

    /**
     * Non-static so show can reach the builder's context and listener.
     */
    public class OptionsPickerView {
        private List<String> options;

        /**
         * The list is kept by reference, so changes made to it before show appear in the dialog.
         */
        public void setPicker(List<String> options) {
            this.options = options;
        }

        public void show() {
            new AlertDialog.Builder(context)
                    .setItems(options.toArray(new CharSequence[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the tapped row's 0-based index in options, e.g. tapping the
                            // third string gives 2; the dialog's ListView is passed as the view.
                            listener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                        }
                    })
                    .show();
        }
    }
}
