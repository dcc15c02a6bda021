/*
 * Wraps a single int type, which getType reads and setRedEvent replaces.
 */
package com.selnetra.marketcore.bean.EventBean;

public class RedEvent {
    private int type;

    public RedEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setRedEvent(int type) {
        this.type = type;
    }
}
