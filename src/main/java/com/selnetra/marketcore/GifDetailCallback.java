/*
 * Receives the loaded GIF detail data bean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.GifListBean.GIFDetailBean;

public interface GifDetailCallback {
    public void onLoaded(GIFDetailBean.DataBean data);
    public void onError(int code, String msg);
}
