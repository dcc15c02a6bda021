/*
 * Butter Knife binding for the inbox activity: the constructor looks up each annotated view by id
 * under the given root and stores it in the matching field of the activity. unbind clears the same
 * fields so the views are no longer referenced.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class InboxActivity_ViewBinding implements Unbinder {
  private InboxActivity target;

  /**
   * Each lookup throws if the id is missing or the view has another type, and the quoted field
   * name appears in that error.
   */
  public InboxActivity_ViewBinding(InboxActivity target, View source) {
    this.target = target;

    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", AutoLoadRecyclerView.class);
    target.ivNoMessage = Utils.findRequiredViewAsType(source, R.id.iv_noMessage, "field 'ivNoMessage'", ImageView.class);
    target.rlNoMessage = Utils.findRequiredViewAsType(source, R.id.rl_noMessage, "field 'rlNoMessage'", RelativeLayout.class);
    target.tvNoMessage = Utils.findRequiredViewAsType(source, R.id.tv_NoMessage, "field 'tvNoMessage'", TextView.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsFeedback = Utils.findRequiredViewAsType(source, R.id.vs_feedback, "field 'vsFeedback'", ViewStub.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
  }

  @Override
  public void unbind() {
    InboxActivity target = this.target;
    // unbind can run only once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so even the fields' clearing counts as the one allowed
    // unbind.
    this.target = null;

    target.listInfo = null;
    target.ivNoMessage = null;
    target.rlNoMessage = null;
    target.tvNoMessage = null;
    target.ivBlack = null;
    target.tvTitle = null;
    target.vsFeedback = null;
    target.vsShare = null;
  }
}
