/*
 * Receives the loaded CommunityReviewBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityReviewBean;

public interface CommunityReviewCallback {
    public void onLoaded(CommunityReviewBean data);
    public void onError(int code, String msg);
}
