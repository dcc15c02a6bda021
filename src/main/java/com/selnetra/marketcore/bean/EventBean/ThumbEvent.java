/*
 * Describes the like state of a post: whether it is liked, the post id string, the like count and
 * an int type. The constructor sets all four, and each can be replaced afterwards.
 */
package com.selnetra.marketcore.bean.EventBean;

public class ThumbEvent {

    /**
     * The boolean getter is isThumb() and its setter is setThumb(boolean), following the bean
     * convention for a field named isThumb.
     */
    private boolean isThumb;
    private String post_id;
    private int like_count;
    private int type;

    public ThumbEvent(boolean isThumb, String post_id, int like_count, int type) {
        this.isThumb = isThumb;
        this.post_id = post_id;
        this.like_count = like_count;
        this.type = type;
    }

    public int getLike_count() {
        return like_count;
    }

    public String getPost_id() {
        return post_id;
    }

    public int getType() {
        return type;
    }

    public boolean isThumb() {
        return isThumb;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setThumb(boolean thumb) {
        isThumb = thumb;
    }

    public void setType(int type) {
        this.type = type;
    }
}
