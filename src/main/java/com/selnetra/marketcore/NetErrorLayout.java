/*
 * Network error state inflating view_net_error; clicks reach the reload listener.
 */
package com.selnetra.marketcore;

public class NetErrorLayout extends LoadLayout {
    @Override
    protected int getLayoutId() {
        return R.layout.view_net_error;
    }
}
