/*
 * Mutable holder for one banner record: an int id, image and package strings, and a GameInfo. It
 * only stores and returns what its setters receive.
 */
package com.selnetra.marketcore.bean.tab;

import com.selnetra.marketcore.bean.base.GameInfo;

public class Banner {

    /**
     * Typed as GameInfo even though the field is named appInfo.
     */
    private GameInfo appInfo;
    private int bannerId;
    private String image;
    private String pkg;

    public GameInfo getAppInfo() {
        return appInfo;
    }

    public int getBannerId() {
        return bannerId;
    }

    public String getImage() {
        return image;
    }

    public String getPkg() {
        return pkg;
    }

    public void setAppInfo(GameInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }
}
