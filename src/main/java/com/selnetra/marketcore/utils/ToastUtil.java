package com.selnetra.marketcore.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts on the application context.
 */
public class ToastUtil {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /** Any duration other than Toast.LENGTH_LONG shows the short toast. */
    public static void show(Context context, CharSequence text, int duration) {
        makeText(context, text, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }
}
