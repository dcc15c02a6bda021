/*
 * Loading state that inflates layout_loading and intercepts every reload, so tapping it never
 * reaches the reload listener.
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.view.View;

public class LoadingLayout extends LoadLayout {
    @Override
    protected int getLayoutId() {
        return R.layout.layout_loading;
    }

    @Override
    protected boolean interceptReload(Context context, View currentLayout) {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return super.isLoaded();
    }
}
