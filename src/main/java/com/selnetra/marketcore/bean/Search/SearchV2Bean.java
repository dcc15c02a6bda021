/*
 * Holds a search response: an int error code, a message, a Paging object from the album detail
 * package and a list of DataBean sections. Each section carries an int type and three lists, two
 * of them reusing CommunityV2Bean.DataBean and one holding GameInfo.
 */
package com.selnetra.marketcore.bean.Search;

import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;
import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

public class SearchV2Bean {

    /**
     * The error code is an int here, while the TalkBean response classes hold it as a String.
     */
    private int error;
    private String msg;
    private Paging paging;
    private List<DataBean> data;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public Paging getPaging() {
        return paging;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Nothing in this class ties type to which of the three lists is filled, so any list may be
     * null whatever type holds. Callers must check each list before iterating.
     */
    public static class DataBean {

        private int type;
        private List<CommunityV2Bean.DataBean> fiction;
        private List<CommunityV2Bean.DataBean> strategy;
        private List<GameInfo> gameInfo;

        public int getType() {
            return type;
        }

        public List<CommunityV2Bean.DataBean> getFiction() {
            return fiction;
        }

        public List<CommunityV2Bean.DataBean> getStrategy() {
            return strategy;
        }

        public List<GameInfo> getGameInfo() {
            return gameInfo;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setFiction(List<CommunityV2Bean.DataBean> fiction) {
            this.fiction = fiction;
        }

        public void setStrategy(List<CommunityV2Bean.DataBean> strategy) {
            this.strategy = strategy;
        }

        public void setGameInfo(List<GameInfo> gameInfo) {
            this.gameInfo = gameInfo;
        }
    }
}
