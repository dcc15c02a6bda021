package com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives the footer shown while more items load and the one shown once there are no more; null
 * shows nothing.
 */
public abstract class FooterCreator {
    protected abstract View getLoadingView(Context context, RecyclerView parent);

    protected abstract View getNoMoreView(Context context, RecyclerView parent);
}
