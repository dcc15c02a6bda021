package com.selnetra.marketcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. The put/save methods take the value first and the key second;
 * put and putBoolean take the key first. A missing key reads as "", 0 or false.
 */
public class ShareprefrenceUtil {
    private static final String NAME = "market_prefs";

    private final SharedPreferences prefs;

    private ShareprefrenceUtil(Context context) {
        // the app's file also for callers that have no context yet (a fragment not yet attached)
        prefs = (context != null ? context : AppContext.getContext()).getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** A view of the preference file of the context's application. */
    public static ShareprefrenceUtil getInstance(Context context) {
        return new ShareprefrenceUtil(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public long getLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String value, String key) {
        prefs.edit().putString(key, value).apply();
    }

    public void saveString(String value, String key) {
        putString(value, key);
    }

    /** Stored as text, so getString reads back whatever was saved, numbers included. */
    public void save(Object value, String key) {
        putString(String.valueOf(value), key);
    }

    public void putInt(int value, String key) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(long value, String key) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }
}
