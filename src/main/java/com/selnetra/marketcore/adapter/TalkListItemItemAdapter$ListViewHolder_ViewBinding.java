/*
 * Looks up the six views of a TalkListItemItemAdapter post cell by id (image, title, content, main
 * container, author and category) and writes them into the holder's fields; unbind nulls all six.
 * The required lookups throw as soon as the holder is built if the inflated layout lacks any of
 * these ids, and the message names the field. Each id here must therefore exist in that layout.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TalkListItemItemAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private TalkListItemItemAdapter.ListViewHolder target;

  public TalkListItemItemAdapter$ListViewHolder_ViewBinding(
      TalkListItemItemAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.ivCommunityTalk = Utils.findRequiredViewAsType(source, R.id.iv_community_talk, "field 'ivCommunityTalk'", ImageView.class);
    target.tvCommunityTalkItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_community_talk_item_title, "field 'tvCommunityTalkItemTitle'", TextView.class);
    target.tvCommunityTalkItemContent = Utils.findRequiredViewAsType(source, R.id.tv_community_talk_item_content, "field 'tvCommunityTalkItemContent'", TextView.class);
    // The main container is looked up as a RelativeLayout, so the view with this id must be a
    // RelativeLayout or a subclass of it.
    target.rlCommunityTalkMain = Utils.findRequiredViewAsType(source, R.id.rl_community_talk_main, "field 'rlCommunityTalkMain'", RelativeLayout.class);
    target.tvCommunityTalkItemAuthor = Utils.findRequiredViewAsType(source, R.id.tv_community_talk_item_author, "field 'tvCommunityTalkItemAuthor'", TextView.class);
    target.tvCommunityTalkItemCategory = Utils.findRequiredViewAsType(source, R.id.tv_community_talk_item_category, "field 'tvCommunityTalkItemCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying the field to a local before clearing it lets the check and the clearing work on one
    // reference.
    TalkListItemItemAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommunityTalk = null;
    target.tvCommunityTalkItemTitle = null;
    target.tvCommunityTalkItemContent = null;
    target.rlCommunityTalkMain = null;
    target.tvCommunityTalkItemAuthor = null;
    target.tvCommunityTalkItemCategory = null;
  }
}
