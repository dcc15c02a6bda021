package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

/**
 * Delivers the games that have updates, or an error code with a message.
 */
public interface UpdateGamesCallback {
    void onLoaded(List<GameInfo> data);
    void onError(int code, String msg);
}
