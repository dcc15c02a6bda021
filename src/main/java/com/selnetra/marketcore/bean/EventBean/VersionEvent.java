package com.selnetra.marketcore.bean.EventBean;

/**
 * Download progress (0-100) of the app update.
 */
public class VersionEvent {
    private int progress;

    public VersionEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
