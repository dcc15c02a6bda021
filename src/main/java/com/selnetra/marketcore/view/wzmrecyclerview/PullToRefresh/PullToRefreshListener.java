package com.selnetra.marketcore.view.wzmrecyclerview.PullToRefresh;

/**
 * Told when a pull past the header's height is released and the list starts refreshing.
 */
public interface PullToRefreshListener {
    void onStartRefreshing();
}
