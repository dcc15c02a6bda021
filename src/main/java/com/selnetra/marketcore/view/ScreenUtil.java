/*
 * Returns the display height in pixels from the context's display metrics.
 */
package com.selnetra.marketcore.view;

import android.content.Context;

public class ScreenUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
