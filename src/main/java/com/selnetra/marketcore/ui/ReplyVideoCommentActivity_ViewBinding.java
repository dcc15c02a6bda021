/*
 * Binds five views into ReplyVideoCommentActivity's fields, the share ViewStub, back icon, title,
 * reply-host label and comment box, and attaches no listeners, because the activity wires its own
 * clicks in onCreate. unbind nulls the same five fields and keeps no view references of its own.
 * It may run once only; a second call throws IllegalStateException because the target has already
 * been cleared.
 */
package com.selnetra.marketcore.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class ReplyVideoCommentActivity_ViewBinding implements Unbinder {
  private ReplyVideoCommentActivity target;

  public ReplyVideoCommentActivity_ViewBinding(ReplyVideoCommentActivity target, View source) {
    this.target = target;

    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvReplyHost = Utils.findRequiredViewAsType(source, R.id.tv_reply_host, "field 'tvReplyHost'", TextView.class);
    target.etCommunityComment = Utils.findRequiredViewAsType(source, R.id.et_community_comment, "field 'etCommunityComment'", EditText.class);
  }

  @Override
  public void unbind() {
    ReplyVideoCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsShare = null;
    target.ivBlack = null;
    target.tvTitle = null;
    target.tvReplyHost = null;
    target.etCommunityComment = null;
  }
}
