package com.selnetra.marketcore.bean.Coins;

/**
 * Coin login response: the days signed in a row and whether today is still to sign (is_sign 1).
 */
public class CoinWeekSignCaseBean {

    private Integer days;
    private int is_sign;

    public Integer getDays() {
        return days;
    }

    public int getIs_sign() {
        return is_sign;
    }
}
