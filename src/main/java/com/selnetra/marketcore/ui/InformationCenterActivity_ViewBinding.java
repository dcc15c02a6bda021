/*
 * Connects InformationCenterActivity to its layout. The constructor finds each required view by
 * id, casts it to its field's type and stores it on the activity. It also routes clicks on
 * iv_black through a debouncing listener to onViewClicked. unbind reverses this by clearing the
 * fields and the click listener, and it may run only once.
 */
package com.selnetra.marketcore.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.viewpager.MyViewPager;

public class InformationCenterActivity_ViewBinding implements Unbinder {
  private InformationCenterActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the activity's ivBlack field has
   * been cleared.
   */
  private View ivBlackView;

  public InformationCenterActivity_ViewBinding(final InformationCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    ivBlackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_rank, "field 'radioGroup'", RadioGroup.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vp'", MyViewPager.class);
    target.rgListRank = Utils.findRequiredViewAsType(source, R.id.rg_list_rank, "field 'rgListRank'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    InformationCenterActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.radioGroup = null;
    target.vp = null;
    target.rgListRank = null;

    // Detaching the listener drops its reference to the activity.
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
  }
}
