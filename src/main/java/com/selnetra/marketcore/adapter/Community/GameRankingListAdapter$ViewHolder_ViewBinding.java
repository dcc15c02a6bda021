/*
 * Binds the icon, name, score, rank text and rank image views of one leaderboard row to
 * GameRankingListAdapter.ViewHolder, and releases them in unbind(). Every lookup must find a view
 * of the declared type under the row root, or construction fails.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class GameRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GameRankingListAdapter.ViewHolder target;

  /**
   * All five fields are filled here, so the holder can be used as soon as this returns.
   */
  public GameRankingListAdapter$ViewHolder_ViewBinding(GameRankingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameRankingListAdapter.ViewHolder target = this.target;
    // After the first unbind() the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvRank = null;
    target.ivRank = null;
  }
}
