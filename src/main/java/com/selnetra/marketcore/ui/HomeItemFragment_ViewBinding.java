/*
 * Fills HomeItemFragment's five view fields from the inflated row layout, failing when an id is
 * missing or a view has another class, and unbind nulls them again. The binding is single use: a
 * second unbind throws because target is already null.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class HomeItemFragment_ViewBinding implements Unbinder {
  private HomeItemFragment target;

  /**
   * The fragment binds with its own inflated view, so source is that root and the lookups search
   * only inside it.
   */
  public HomeItemFragment_ViewBinding(HomeItemFragment target, View source) {
    this.target = target;

    target.tvLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tv_layout_title, "field 'tvLayoutTitle'", TextView.class);
    target.ivLayoutMore = Utils.findRequiredViewAsType(source, R.id.iv_layout_more, "field 'ivLayoutMore'", ImageView.class);
    target.rvLayoutMain = Utils.findRequiredViewAsType(source, R.id.rv_layout_main, "field 'rvLayoutMain'", RecyclerView.class);
    target.foottext = Utils.findRequiredViewAsType(source, R.id.foottext, "field 'foottext'", TextView.class);
    target.rvFootView = Utils.findRequiredViewAsType(source, R.id.rv_footView, "field 'rvFootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLayoutTitle = null;
    target.ivLayoutMore = null;
    target.rvLayoutMain = null;
    target.foottext = null;
    target.rvFootView = null;
  }
}
