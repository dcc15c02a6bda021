/*
 * Receives the loaded SearchV2Bean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Search.SearchV2Bean;

public interface SearchV2Callback {
    public void onLoaded(SearchV2Bean data);
    public void onError(int code, String msg);
}
