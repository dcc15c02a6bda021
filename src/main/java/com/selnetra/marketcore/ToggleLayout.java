/*
 * Wraps an existing content view, with layout id 0 so getView and getRootView return that view,
 * and shows or hides it; hiding uses GONE, so the view takes no layout space.
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.view.View;

public class ToggleLayout extends LoadLayout {
    public ToggleLayout(View view, Context context, OnReloadListener listener) {
        super(view, context, listener);
    }

    public void setContentVisible(boolean visible) {
        this.getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public void show() {
        getRootView().setVisibility(View.VISIBLE);
    }
}
