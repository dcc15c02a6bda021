/*
 * Binds six views of CommunityCommonlyActivity by id under a root view, including the
 * AutoLoadRecyclerView list and the alert layout shown for empty results. Each lookup fails with
 * the quoted field name when the id is missing or the view has the wrong type, so the activity's
 * layout must hold all six. unbind nulls its target reference before the fields, so a second call
 * throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class CommunityCommonlyActivity_ViewBinding implements Unbinder {
  private CommunityCommonlyActivity target;

  public CommunityCommonlyActivity_ViewBinding(CommunityCommonlyActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsFeedback = Utils.findRequiredViewAsType(source, R.id.vs_feedback, "field 'vsFeedback'", ViewStub.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    // The list must be the AutoLoadRecyclerView subclass, because the activity calls its paging
    // methods, such as setNoMore, loadMoreComplete and refreshComplete.
    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", AutoLoadRecyclerView.class);
    target.llAlertOther = Utils.findRequiredViewAsType(source, R.id.ll_alert_other, "field 'llAlertOther'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityCommonlyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsFeedback = null;
    target.vsShare = null;
    target.listInfo = null;
    target.llAlertOther = null;
  }
}
