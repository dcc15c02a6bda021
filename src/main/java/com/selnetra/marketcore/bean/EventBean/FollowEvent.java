/*
 * Records a follow change as an int id, an int type and a flag for whether following is on, all
 * mutable after construction.
 */
package com.selnetra.marketcore.bean.EventBean;

public class FollowEvent {
    /**
     * The fields are package-private, so same-package code can bypass the getters and setters.
     */
    int id;
    int type;
    boolean isfollow;
    public FollowEvent(int id, int type, boolean isfollow) {
        this.id = id;
        this.type = type;
        this.isfollow = isfollow;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isIsfollow() {
        return isfollow;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public void setType(int type) {
        this.type = type;
    }
}
