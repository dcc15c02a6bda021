/*
 * Holds one topic: its id, group number, title and the AppInfo objects it contains.
 */
package com.selnetra.marketcore.bean.tab;

import com.selnetra.marketcore.bean.base.AppInfo;

import java.util.List;

public class Topic {
    private int group;
    private String title;
    private int topicId;
    
    /**
     * Stored by reference; it is null until setAppInfos is called, and nothing here checks for an
     * empty list.
     */
    private List<AppInfo> appInfos;

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    public int getGroup() {
        return group;
    }

    public String getTitle() {
        return title;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setAppInfos(List<AppInfo> appInfos) {
        this.appInfos = appInfos;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
