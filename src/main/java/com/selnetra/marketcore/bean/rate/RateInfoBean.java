package com.selnetra.marketcore.bean.rate;

/**
 * Rating response of a game; the rating counts are in data.
 */
public class RateInfoBean {

    private AppRate data;

    public AppRate getData() {
        return data;
    }
}
