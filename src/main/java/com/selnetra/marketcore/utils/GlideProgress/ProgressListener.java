package com.selnetra.marketcore.utils.GlideProgress;

/**
 * Told, on the loading thread, how much of an image has arrived.
 */
public interface ProgressListener {
    void onProgress(int bytesRead, long expectedLength);
}
