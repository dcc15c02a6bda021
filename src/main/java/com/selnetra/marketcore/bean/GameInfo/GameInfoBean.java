package com.selnetra.marketcore.bean.GameInfo;

/**
 * Game detail response; the detail is in data.
 */
public class GameInfoBean {

    private Data data;

    public Data getData() {
        return data;
    }
}
