package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

/**
 * Fills all six post-row fields from the inflated row by id. rlCommunityTalkMain is bound here,
 * but the adapter never reads it.
 */
public class TalkListItemItemAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private TalkListItemItemAdapter.ListViewHolder target;

  public TalkListItemItemAdapter$ListViewHolder_ViewBinding(
      TalkListItemItemAdapter.ListViewHolder target, View source) {
    this.target = target;

    target.ivCommunityTalk = ViewFinder.find(source, R.id.iv_community_talk, "field 'ivCommunityTalk'", ImageView.class);
    target.tvCommunityTalkItemTitle = ViewFinder.find(source, R.id.tv_community_talk_item_title, "field 'tvCommunityTalkItemTitle'", TextView.class);
    target.tvCommunityTalkItemContent = ViewFinder.find(source, R.id.tv_community_talk_item_content, "field 'tvCommunityTalkItemContent'", TextView.class);
    target.rlCommunityTalkMain = ViewFinder.find(source, R.id.rl_community_talk_main, "field 'rlCommunityTalkMain'", RelativeLayout.class);
    target.tvCommunityTalkItemAuthor = ViewFinder.find(source, R.id.tv_community_talk_item_author, "field 'tvCommunityTalkItemAuthor'", TextView.class);
    target.tvCommunityTalkItemCategory = ViewFinder.find(source, R.id.tv_community_talk_item_category, "field 'tvCommunityTalkItemCategory'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind throws. Afterwards the
    // holder keeps none of the six views.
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
