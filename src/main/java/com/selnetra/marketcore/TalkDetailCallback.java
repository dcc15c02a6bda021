/*
 * Receives the loaded TalkDetailBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.TalkBean.TalkDetailBean;

public interface TalkDetailCallback {
    public void onLoaded(TalkDetailBean data);
    public void onError(int code, String msg);
}
