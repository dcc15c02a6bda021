/*
 * Receives a list of GameInfo entries, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public interface GameInfoListCallback {
    public void onLoaded(List<GameInfo> data);
    public void onError(int code, String msg);
}
