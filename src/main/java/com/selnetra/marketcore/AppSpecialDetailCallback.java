/*
 * Receives the loaded AppSpecialDetail data bean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.detail.AppSpecialDetail;

public interface AppSpecialDetailCallback {
    public void onLoaded(AppSpecialDetail.DataBean data);
    public void onError(int code, String msg);
}
