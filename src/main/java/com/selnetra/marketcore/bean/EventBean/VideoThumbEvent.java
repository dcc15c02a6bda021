/*
 * Carries the same data as ThumbEvent (like flag, post id and like count) plus an int type, which
 * the constructor does not take.
 */
package com.selnetra.marketcore.bean.EventBean;

public class VideoThumbEvent {

    private int type;
    private boolean isThumb;
    private String post_id;
    private int like_count;

    /**
     * type is not assigned here, so getType returns 0 until setType is called.
     */
    public VideoThumbEvent(boolean isThumb, String post_id, int like_count) {

        this.isThumb = isThumb;
        this.post_id = post_id;
        this.like_count = like_count;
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

    /**
     * The getter keeps the is prefix while the setter drops it: isThumb() reads the flag and
     * setThumb writes it.
     */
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
