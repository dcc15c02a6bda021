/*
 * Receives the loaded GameRankingBean, or an error code with a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.Community.GameRankingBean;

public interface GameRankingCallback {
    public void onLoaded(GameRankingBean data);
    public void onError(int code, String msg);
}
