/*
 * Pairs a list of Topic entries with a list of Ban entries. Both lists start null and are stored
 * and returned by reference.
 */
package com.selnetra.marketcore.bean.tab;

import java.util.List;

public class Table {
    private List<Topic> topicList;
    private List<Ban> banList;

    public List<Ban> getBanList() {
        return banList;
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public void setBanList(List<Ban> banList) {
        this.banList = banList;
    }

    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
    }
}
