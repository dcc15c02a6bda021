/*
 * Fires onLoadMore once per downward scroll run and re-arms when the list returns to the top.
 */
package com.selnetra.marketcore.utils;

import android.support.v7.widget.RecyclerView;

public abstract class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    private boolean armed = true;
    private int scrolledDistance = 0;

    /**
     * 此时触发加载下一页的操作
     */
    public abstract void onLoadMore();

    /**
     * 滚动到顶部
     */
    public abstract void onReachTop();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The check runs before this event's dy is added, so the call comes on the first event
        // after more than 104 px of downward scrolling. While disarmed, only upward dy
        // accumulates, and only reaching the top re-arms.
        if (scrolledDistance > 104 && armed) {
            onLoadMore();
            armed = false;
            scrolledDistance = 0;
        }
        if (armed && dy > 0 || !armed && dy < 0) {
            scrolledDistance += dy;
        }

        if (!recyclerView.canScrollVertically(-1)) {
            onReachTop();    //滚动到顶部
            armed = true;
            scrolledDistance = 0;
        }
    }
}
