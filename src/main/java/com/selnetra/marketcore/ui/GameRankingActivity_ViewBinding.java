/*
 * Copies the seventeen views GameRankingActivity declares from the activity's layout into its
 * fields when the binding is made, and nulls them all in unbind. No click listeners are set here,
 * so the activity wires its own clicks in setupViews. Each lookup fails at construction when a
 * required id is missing from the layout or the view has a different class.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class GameRankingActivity_ViewBinding implements Unbinder {
  private GameRankingActivity target;

  public GameRankingActivity_ViewBinding(GameRankingActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    // vPlaceholder is taken as a plain View, so no cast or type check is made for it.
    target.vPlaceholder = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.btStart = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'btStart'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNoName = Utils.findRequiredViewAsType(source, R.id.tv_noName, "field 'tvNoName'", TextView.class);
    target.llNname = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llNname'", LinearLayout.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.llme = Utils.findRequiredViewAsType(source, R.id.ll_me, "field 'llme'", LinearLayout.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.iVGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_Gameicon, "field 'iVGameIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    GameRankingActivity target = this.target;
    // unbind may be called once; after it, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity's view fields are null, so nothing may touch them after unbind.
    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.vPlaceholder = null;
    target.rv = null;
    target.tvStart = null;
    target.btStart = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNoName = null;
    target.llNname = null;
    target.btnLogin = null;
    target.tvScore = null;
    target.tvRank = null;
    target.llme = null;
    target.ivRank = null;
    target.iVGameIcon = null;
  }
}
