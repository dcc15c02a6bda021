package com.selnetra.marketcore.utils.Register;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * What the server is told about this device. imei is filled in by toJson; with no readable
 * IMEI on current systems it is the device's Android id.
 */
public class PhoneInfo {
    private final Context context;
    public String imei;

    public PhoneInfo(Context context) {
        this.context = context;
    }

    /** The language the app's resources are in, e.g. "en", "zh" or "in". */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getLanguage();
    }

    public JSONObject toJson() throws JSONException {
        imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        JSONObject json = new JSONObject();
        json.put("imei", imei == null ? "" : imei);
        json.put("brand", Build.BRAND);
        json.put("model", Build.MODEL);
        json.put("os_version", Build.VERSION.RELEASE);
        json.put("sdk_int", Build.VERSION.SDK_INT);
        json.put("language", getLanguage(context));
        json.put("country", Locale.getDefault().getCountry());
        json.put("screen", dm.widthPixels + "x" + dm.heightPixels);
        json.put("package", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            json.put("version_name", info.versionName);
            json.put("version_code", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return json;
    }
}
