package com.selnetra.marketcore.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.selnetra.marketcore.R;

import java.util.Locale;

/**
 * The UI language: "zh" (China), "en" (US) or "in" (Indonesia), kept in the default preferences
 * under R.string.app_language_pref_key.
 */
public class LanguageUtil {

    public static Locale getLocale(String language) {
        switch (language) {
            case "zh":
                return Locale.SIMPLIFIED_CHINESE;
            case "in":
                return new Locale("in", "ID");
            case "en":
                return Locale.US;
            default:
                return new Locale(language);
        }
    }

    public static void updateLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** A context whose resources speak the given language, for attachBaseContext. */
    public static Context wrapContext(Context base, String language) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getLocale(language));
        return base.createConfigurationContext(config);
    }

    /** Saves the language and switches the context's resources to it. */
    public static void applyLanguage(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(context.getString(R.string.app_language_pref_key), language).apply();
        updateLocale(context, getLocale(language));
    }
}
