package com.selnetra.marketcore.bean.Community;

/**
 * A built-in avatar: its id on the server and its drawable. Also posted when one is chosen.
 */
public class IconBean {

    private int iconId;
    private int icon;

    public IconBean() {
    }

    public IconBean(int iconId, int icon) {
        this.iconId = iconId;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
