/*
 * Holds one mutable int, goToVp, which is set at construction and then read or replaced through
 * its two accessors.
 */
package com.selnetra.marketcore.bean.EventBean;

public class AppDetailToVp {
    private int goToVp;

    public AppDetailToVp(int goToVp) {
        this.goToVp = goToVp;
    }

    public int getGoToVp() {
        return goToVp;
    }

    public void setGoToVp(int goToVp) {
        this.goToVp = goToVp;
    }
}
