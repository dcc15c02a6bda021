/*
 * Plain data holder for one tab entry: int id, group and type, an image URL, a title and a string
 * value, plus an attached AppInfo. Every field has a getter and setter and nothing is checked, so
 * unset ints read 0 and unset references read null.
 */
package com.selnetra.marketcore.bean.tab;

import com.selnetra.marketcore.bean.base.AppInfo;

public class Ban {
    private int banerId;
    private int group;
    private String imgUrl;
    private String title;
    private int type;
    private String value;
    
    /**
     * Unlike the other fields this is an object reference, and the setter stores the given AppInfo
     * itself, so the caller and this Ban share one instance.
     */
    private AppInfo info;

    public int getBanerId() {
        return banerId;
    }

    public int getGroup() {
        return group;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setBanerId(int banerId) {
        this.banerId = banerId;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AppInfo getInfo() {
        return info;
    }

    public void setInfo(AppInfo info) {
        this.info = info;
    }
}
