/*
 * Told of a string and a running total when something is added or removed.
 */
package com.selnetra.marketcore;

public interface NamedIntCallback {
    public void onAdded(String data, int total);
    public void onRemoved(String data, int total);
}
