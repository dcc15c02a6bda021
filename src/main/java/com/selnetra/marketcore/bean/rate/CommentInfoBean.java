/*
 * Wraps a page of comments from a response: the error and msg fields, the Paging data for the
 * page, and the CommentInfo list.
 */
package com.selnetra.marketcore.bean.rate;

import com.selnetra.marketcore.bean.AlbumDetail.Paging;

import java.util.List;

public class CommentInfoBean {

    /**
     * error is a String here, while GameRankBean keeps its error as an int.
     */
    private String error;
    private String msg;
    private Paging paging;
    private List<CommentInfo> commentInfo;

    public List<CommentInfo> getCommentInfo() {
        return commentInfo;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setCommentInfo(List<CommentInfo> commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
