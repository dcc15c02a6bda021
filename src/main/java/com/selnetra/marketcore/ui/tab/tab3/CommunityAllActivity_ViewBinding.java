/*
 * Binds five views of CommunityAllActivity by id under a root view: the back icon, the title, two
 * ViewStubs and the RecyclerView. Each lookup fails with the quoted field name when the id is
 * missing or the view has another type. unbind nulls its target before it clears the fields, so
 * calling it twice throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class CommunityAllActivity_ViewBinding implements Unbinder {
  private CommunityAllActivity target;

  /**
   * For an activity bound with ButterKnife.bind(this), source is the window's decor view, so the
   * ids are searched in the whole content.
   */
  public CommunityAllActivity_ViewBinding(CommunityAllActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsFeedback = Utils.findRequiredViewAsType(source, R.id.vs_feedback, "field 'vsFeedback'", ViewStub.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsFeedback = null;
    target.vsShare = null;
    target.rv = null;
  }
}
