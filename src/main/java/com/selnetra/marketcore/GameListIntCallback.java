/*
 * Receives a GameInfo list with an int total, or an error code and message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public interface GameListIntCallback {
    void onLoaded(List<GameInfo> data, int total);
    void onError(int code, String msg);
}
