package com.selnetra.marketcore;

import android.view.View;

/**
 * options1 is the chosen item; the pickers here have one column, so options2 and options3 are 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
