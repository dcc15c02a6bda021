/*
 * Receives one page of comments, grouped as lists of comment info beans, with paging details, or
 * an error.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.detail.Comment;

import java.util.List;

public interface CommentPageCallback {
    void onLoaded(List<List<Comment.CommentInfoBean>> data, Paging pagingBean);
    void onError(int code, String msg);
}
