/*
 * Receives a GameInfo list, its paging details and a total passed as a string, or an error code.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public interface GameListCallback {
    public void onLoaded(List<GameInfo> data, Paging paging, String total);
    public void onError(int code, String msg);
}
