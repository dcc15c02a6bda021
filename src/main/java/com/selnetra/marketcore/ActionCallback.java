/*
 * Listener told when an action starts and again when it stops.
 */
package com.selnetra.marketcore;

public interface ActionCallback {
    public void onStart();
    public void onStop();
}
