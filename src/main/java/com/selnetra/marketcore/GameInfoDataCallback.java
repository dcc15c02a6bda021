/*
 * Receives loaded game Data, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.GameInfo.Data;

public interface GameInfoDataCallback {
    public void onLoaded(Data data);
    public void onError(int code, String msg);
}
