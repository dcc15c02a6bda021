/*
 * Receives the loaded CommunityInBoxBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityInBoxBean;

public interface CommunityInBoxCallback {
    public void onLoaded(CommunityInBoxBean data);
    public void onError(int code, String msg);
}
