/*
 * Wraps one LanguageSwtich value, mLocale, which is passed to the constructor and exposed through
 * getmLocale and setmLocale. The getter returns the stored reference itself.
 */
package com.selnetra.marketcore.bean.EventBean;

import com.selnetra.marketcore.bean.LanguageSwtich;

public class SwichAPPLanguageEvent {

    private LanguageSwtich mLocale;

    public SwichAPPLanguageEvent(LanguageSwtich mLocale) {
        this.mLocale = mLocale;
    }

    public LanguageSwtich getmLocale() {
        return mLocale;
    }

    public void setmLocale(LanguageSwtich mLocale) {
        this.mLocale = mLocale;
    }
}
