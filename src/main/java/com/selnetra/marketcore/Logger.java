package com.selnetra.marketcore;

import android.util.Log;

public final class Logger {
    private static boolean enabled = true;

    /**
     * Sets whether log messages will be written to the Android log using
     * {@link Log}.
     *
     * @param enabled true if log messages should be written to the Android
     *                log, false otherwise
     */
    public static void setEnabled(final boolean enabled) {
        Logger.enabled = enabled;
    }


    public static int debug(final String tag, final String msg) {
        return enabled ? Log.d(tag, msg) : -1;
    }


    public static int info(final String tag, final String msg) {
        return enabled ? Log.i(tag, msg) : -1;
    }


    public static int error(final String tag, final String msg) {
        return enabled ? Log.e(tag, msg) : -1;
    }
}
