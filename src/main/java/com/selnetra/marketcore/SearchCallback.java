/*
 * Receives the loaded SearchBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Search.SearchBean;

public interface SearchCallback {
    public void onLoaded(SearchBean data);
    public void onError(int code, String msg);
}
