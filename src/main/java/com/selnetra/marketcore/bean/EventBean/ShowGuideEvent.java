/*
 * Holds one string, stored in the field event but exposed as getProgress and setProgress.
 */
package com.selnetra.marketcore.bean.EventBean;

public class ShowGuideEvent {
    private String event;

    public ShowGuideEvent(String event) {
        this.event = event;
    }

    public String getProgress() {
        return event;
    }

    public void setProgress(String event) {
        this.event = event;
    }
}
