/*
 * Receives the loaded CommunityOtherPerson, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.CommunityOtherPerson;

public interface CommunityOtherPersonCallback {
    public void onLoaded(CommunityOtherPerson data);
    public void onError(int code, String msg);
}
