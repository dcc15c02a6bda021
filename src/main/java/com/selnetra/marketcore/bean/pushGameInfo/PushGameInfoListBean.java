package com.selnetra.marketcore.bean.pushGameInfo;

import com.selnetra.marketcore.bean.base.GameInfo;

import java.util.List;

/**
 * Recommended games response: the games and their count (number).
 */
public class PushGameInfoListBean {

    private List<GameInfo> data;
    private int number;

    public List<GameInfo> getData() {
        return data;
    }

    public int getNumber() {
        return number;
    }
}
