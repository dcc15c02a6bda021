package com.selnetra.marketcore.view.wzmrecyclerview.PullToRefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Makes and drives the pull-to-refresh header. fraction is the pulled height over the header's
 * own height; lastState is the state before this step: 0 a pull just began, 1 pulling, 2 pulled
 * far enough to refresh on release.
 */
public abstract class HeaderCreator {
    public abstract View createHeaderView(Context context, RecyclerView parent);

    public abstract boolean onPull(float fraction, int lastState);

    public abstract boolean onReleaseToRefresh(float fraction, int lastState);

    public abstract void onStartRefreshing();

    public abstract void onStopRefresh();
}
