package com.selnetra.marketcore.bean.Coins;

import java.util.List;

/**
 * Daily task response: the types of the tasks done today and the invite progress (friend).
 */
public class DailyTaskCaseListBean {

    private List<String> type;
    private Integer friend;

    public Integer getFriend() {
        return friend;
    }

    public List<String> getType() {
        return type;
    }
}
