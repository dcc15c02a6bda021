/*
 * Receives the loaded CommunityCategoryDetailBean, or an error code together with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityCategoryDetailBean;

public interface CommunityCategoryDetailCallback {
    public void onLoaded(CommunityCategoryDetailBean data);
    public void onError(int code, String msg);
}
