package com.selnetra.marketcore;

/**
 * Delivers the user's coin count, or an error code with a message.
 */
public interface PointsCallback {
    void onPointsLoaded(int points);
    void onPointsError(int code, String msg);
}
