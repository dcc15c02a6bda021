package com.selnetra.marketcore.bean.EventBean;

/**
 * Asks for a switch to a tab: 0 TRENDING, 1 HOT, 2 NEW.
 */
public class TabSwichEvent {
    private int tab;

    public TabSwichEvent(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
