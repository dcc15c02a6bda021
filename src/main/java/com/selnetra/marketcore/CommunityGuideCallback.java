/*
 * Receives the loaded CommunityGuide, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityGuide;

public interface CommunityGuideCallback {
    public void onLoaded(CommunityGuide data);
    public void onError(int code, String msg);
}
