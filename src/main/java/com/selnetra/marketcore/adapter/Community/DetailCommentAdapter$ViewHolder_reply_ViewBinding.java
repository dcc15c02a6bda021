/*
 * Does the same binding job as the main-row binder, but for DetailCommentAdapter.ViewHolder_reply.
 * It finds the four views a reply row uses (content text, like button, like count and like
 * container) by id, casts each one and assigns it. unbind() clears them and refuses to run twice.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.community.ShineButton;

public class DetailCommentAdapter$ViewHolder_reply_ViewBinding implements Unbinder {
  private DetailCommentAdapter.ViewHolder_reply target;

  public DetailCommentAdapter$ViewHolder_reply_ViewBinding(
      DetailCommentAdapter.ViewHolder_reply target, View source) {
    this.target = target;

    target.tvCommunityContent = Utils.findRequiredViewAsType(source, R.id.tv_community_content, "field 'tvCommunityContent'", TextView.class);
    target.sbThumb = Utils.findRequiredViewAsType(source, R.id.sb_thumb, "field 'sbThumb'", ShineButton.class);
    target.tvThumb = Utils.findRequiredViewAsType(source, R.id.tv_thumb, "field 'tvThumb'", TextView.class);
    target.llThumb = Utils.findRequiredViewAsType(source, R.id.ll_thumb, "field 'llThumb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes any later unbind call throw
    // IllegalStateException.
    DetailCommentAdapter.ViewHolder_reply target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunityContent = null;
    target.sbThumb = null;
    target.tvThumb = null;
    target.llThumb = null;
  }
}
