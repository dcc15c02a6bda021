/*
 * Immutable event carrying one int progress value, set only in the constructor.
 */
package com.selnetra.marketcore.bean;

public class ZipEventProgress {

    private int progress;

    public ZipEventProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
