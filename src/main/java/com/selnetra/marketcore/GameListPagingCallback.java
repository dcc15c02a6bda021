/*
 * Receives a GameInfo list together with its paging details, or an error code and a message.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public interface GameListPagingCallback {
    public void onLoaded(List<GameInfo> data, Paging paging);
    public void onError(int code, String msg);
}
