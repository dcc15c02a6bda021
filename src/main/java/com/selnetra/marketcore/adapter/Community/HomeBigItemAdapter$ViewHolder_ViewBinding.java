/*
 * Connects the fourteen views of one big-post row to the fields of a
 * HomeBigItemAdapter.ViewHolder, and later clears them again. The constructor looks up every view
 * inside source and stores it in the holder. unbind() then nulls the same fields. Each instance
 * binds one holder, and it can be unbound once.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.community.ShineButton;

public class HomeBigItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder whose fields were filled. unbind() sets it to null, which is how a repeated
     * unbind is detected.
     */
    private HomeBigItemAdapter.ViewHolder target;

    /**
     * Each lookup finds the view by id under source and casts it. Utils.findRequiredViewAsType
     * throws IllegalStateException, naming the quoted field, when the id is missing or the view
     * has another type, so the inflated layout must contain all fourteen ids.
     */
    public HomeBigItemAdapter$ViewHolder_ViewBinding(HomeBigItemAdapter.ViewHolder target, View source) {
        this.target = target;

        target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        // The view with id iv_thumb must be a ShineButton, because the holder field is typed that
        // way and the lookup checks against ShineButton.class.
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ShineButton.class);
        target.llCommunity = Utils.findRequiredViewAsType(source, R.id.ll_community, "field 'llCommunity'", LinearLayout.class);
        target.tvPostCategory = Utils.findRequiredViewAsType(source, R.id.tv_post_category, "field 'tvPostCategory'", TextView.class);
        target.ivPostAuthor = Utils.findRequiredViewAsType(source, R.id.iv_post_author, "field 'ivPostAuthor'", ImageView.class);
        target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
        target.tvPostTime = Utils.findRequiredViewAsType(source, R.id.tv_post_time, "field 'tvPostTime'", TextView.class);
        target.tvPostTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_title, "field 'tvPostTitle'", TextView.class);
        target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_post, "field 'ivPost'", ImageView.class);
        target.ivPostPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_post_placeholder, "field 'ivPostPlaceholder'", ImageView.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_big_item, "field 'linearLayout'", LinearLayout.class);
        target.tvThumb = Utils.findRequiredViewAsType(source, R.id.tv_thumb, "field 'tvThumb'", TextView.class);
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeBigItemAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llShare = null;
        target.ivThumb = null;
        target.llCommunity = null;
        target.tvPostCategory = null;
        target.ivPostAuthor = null;
        target.tvPostName = null;
        target.tvPostTime = null;
        target.tvPostTitle = null;
        target.ivPost = null;
        target.ivPostPlaceholder = null;
        target.linearLayout = null;
        target.tvThumb = null;
        target.tvComments = null;
        target.tvContent = null;
    }
}
