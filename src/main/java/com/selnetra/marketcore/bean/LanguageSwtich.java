/*
 * Describes one language option: a locale, an int state icon, and optional display-name and
 * acronym overrides, with fallbacks computed from the locale.
 */
package com.selnetra.marketcore.bean;

import java.util.Locale;

public class LanguageSwtich {

    private String displaylanguage = null;
    private int stateIcon = 0;
    private Locale locale;
    private String acronym = null;

    /**
     * Leaves displaylanguage and acronym null, so both getters use the locale fallbacks; locale
     * must be non-null or those getters throw NullPointerException.
     */
    public LanguageSwtich(int stateIcon, Locale locale)
    {
        this.stateIcon = stateIcon;
        this.locale = locale;
    }

    public LanguageSwtich(String displaylanguage, int stateIcon, Locale locale)
    {
        this.displaylanguage = displaylanguage;
        this.stateIcon = stateIcon;
        this.locale = locale;
    }

    public LanguageSwtich(String displaylanguage, int stateIcon, Locale locale, String acronym)
    {
        this.displaylanguage = displaylanguage;
        this.stateIcon = stateIcon;
        this.locale = locale;
        this.acronym = acronym;
    }

    /**
     * Without an acronym, this falls back to the locale's country name in the default locale, for
     * example France for Locale.FRANCE on an English device. A locale with no country gives an
     * empty string.
     */
    public String getAcronym() {
        return acronym==null ? locale.getDisplayCountry() : acronym;
    }

    public String getLanguage()
    {
        // Any locale whose language is zh returns the fixed Chinese label regardless of
        // displaylanguage. Otherwise the override wins, or else the language is named in its own
        // language, for example Deutsch for Locale.GERMAN.
        if (getLocale().getLanguage().equalsIgnoreCase("zh"))
            return "中文（繁体）";
        else
            return displaylanguage==null ? locale.getDisplayLanguage(locale) : displaylanguage;
    }

    public Locale getLocale()
    {
        return locale;
    }

    public int getStateIcon()
    {
        return stateIcon;
    }

    public void setDisplaylanguage(String displaylanguage) {
        this.displaylanguage = displaylanguage;
    }
}
