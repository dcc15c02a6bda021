/*
 * Binds AppCommentFragment's annotated fields to views in its inflated layout and wires the rate
 * button's click to onViewClicked. The constructor finds each view by id, failing if it is absent
 * or of the wrong type, and assigns it to the fragment. unbind later clears those fields and the
 * click listener. A binding can be cleared only once.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;
import com.selnetra.marketcore.view.rate.RateFiveBars;
import com.selnetra.marketcore.view.rate.start.VSRatingBar;

public class AppCommentFragment_ViewBinding implements Unbinder {
  private AppCommentFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the fragment's btnRate field has
   * been nulled.
   */
  private View btnRateView;

  public AppCommentFragment_ViewBinding(final AppCommentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_rate, "field 'btnRate' and method 'onViewClicked'");
    target.btnRate = Utils.castView(view, R.id.btn_rate, "field 'btnRate'", Button.class);
    btnRateView = view;
    // ButterKnife's debouncing listener drops a click that follows another too closely, then calls
    // the fragment's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", RecyclerView.class);
    target.llRate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    target.prComment = Utils.findRequiredViewAsType(source, R.id.pr_comment, "field 'prComment'", CircularProgressBar.class);
    target.rlNoComment = Utils.findRequiredViewAsType(source, R.id.rl_NoComment, "field 'rlNoComment'", RelativeLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.vstart = Utils.findRequiredViewAsType(source, R.id.vstart, "field 'vstart'", VSRatingBar.class);
    target.tv_rateCount = Utils.findRequiredViewAsType(source, R.id.tv_rateCount, "field 'tv_rateCount'", TextView.class);
    target.fiveBars = Utils.findRequiredViewAsType(source, R.id.vs_rateStart, "field 'fiveBars'", RateFiveBars.class);
  }

  @Override
  public void unbind() {
    AppCommentFragment target = this.target;
    // A second unbind fails fast instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRate = null;
    target.listInfo = null;
    target.llRate = null;
    target.prComment = null;
    target.rlNoComment = null;
    target.scroll = null;
    target.tv_rate = null;
    target.vstart = null;
    target.tv_rateCount = null;
    target.fiveBars = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // button.
    btnRateView.setOnClickListener(null);
    btnRateView = null;
  }
}
