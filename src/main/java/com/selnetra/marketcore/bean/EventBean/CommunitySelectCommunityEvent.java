/*
 * Bundles three strings for a chosen community (name, id and image). The constructor fixes all
 * three, and each can later be replaced through its own setter.
 */
package com.selnetra.marketcore.bean.EventBean;

public class CommunitySelectCommunityEvent {
    /*
            选择一个圈子
         */
    String name;
    /**
     * The fields have package access, so code in this package can read or change them without the
     * accessors.
     */
    String community_id;
    String img;


    public CommunitySelectCommunityEvent(String name, String community_id, String img) {
        this.name = name;
        this.community_id = community_id;
        this.img = img;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }
}
