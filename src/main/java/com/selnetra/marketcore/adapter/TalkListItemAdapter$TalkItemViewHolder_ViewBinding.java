/*
 * Connects a TalkListItemAdapter row holder to its title TextView, nested RecyclerView and more
 * RelativeLayout by id, and releases them on unbind. The rl field holds a RecyclerView, not a
 * RelativeLayout, whatever its name suggests.
 */
package com.selnetra.marketcore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TalkListItemAdapter$TalkItemViewHolder_ViewBinding implements Unbinder {
  private TalkListItemAdapter.TalkItemViewHolder target;

  public TalkListItemAdapter$TalkItemViewHolder_ViewBinding(
      TalkListItemAdapter.TalkItemViewHolder target, View source) {
    this.target = target;

    // The holder constructor adds a divider to rl right after binding, so these lookups must
    // succeed before that step.
    target.tvCommunityTalkTitle = Utils.findRequiredViewAsType(source, R.id.tv_community_talk_title, "field 'tvCommunityTalkTitle'", TextView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RecyclerView.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TalkListItemAdapter.TalkItemViewHolder target = this.target;
    // The second and any later unbind calls find a null target and throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommunityTalkTitle = null;
    target.rl = null;
    target.rlMore = null;
  }
}
