/*
 * Carries one of two comment payloads: a talk comment from the first constructor, or a comment
 * info bean plus a string type from the second. The fields belonging to the constructor that was
 * not used are left null.
 */
package com.selnetra.marketcore.bean.EventBean;

import com.selnetra.marketcore.bean.TalkBean.TalkDetailCommentBean;
import com.selnetra.marketcore.bean.detail.Comment;

public class ReplayCommentEvent {
    private String type;
    private TalkDetailCommentBean.CommentListBean talkBean;
    private Comment.CommentInfoBean commentInfoBean;
    /**
     * Distinct from commentInfoBean although both share a type; the second constructor fills only
     * this field.
     */
    private Comment.CommentInfoBean bean;

    public ReplayCommentEvent(TalkDetailCommentBean.CommentListBean talkBean) {
        this.talkBean = talkBean;
    }

    public ReplayCommentEvent(Comment.CommentInfoBean bean, String type) {
        this.bean = bean;
        this.type = type;
    }

    public Comment.CommentInfoBean getBean() {
        return bean;
    }

    /**
     * Stays null until setCommentInfoBean runs, since no constructor assigns it.
     */
    public Comment.CommentInfoBean getCommentInfoBean() {
        return commentInfoBean;
    }

    public TalkDetailCommentBean.CommentListBean getTalkBean() {
        return talkBean;
    }

    public String getType() {
        return type;
    }

    public void setBean(Comment.CommentInfoBean bean) {
        this.bean = bean;
    }

    public void setCommentInfoBean(Comment.CommentInfoBean commentInfoBean) {
        this.commentInfoBean = commentInfoBean;
    }

    public void setTalkBean(TalkDetailCommentBean.CommentListBean talkBean) {
        this.talkBean = talkBean;
    }

    public void setType(String type) {
        this.type = type;
    }
}
