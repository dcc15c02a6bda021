/*
 * Binder generated by ButterKnife for the fragment. The constructor finds the avatar image and the
 * name and coin text views in the inflated view, and fails if any is missing or of the wrong type.
 * unbind clears all three fields and the target reference.
 */
package com.selnetra.marketcore.ui.tab.tab1;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AppFragment_ViewBinding implements Unbinder {
  private AppFragment target;

  public AppFragment_ViewBinding(AppFragment target, View source) {
    this.target = target;

    target.ivSimpleUserHead = Utils.findRequiredViewAsType(source, R.id.iv_simple_user_head, "field 'ivSimpleUserHead'", ImageView.class);
    target.tvSimpleUserName = Utils.findRequiredViewAsType(source, R.id.tv_simple_user_name, "field 'tvSimpleUserName'", TextView.class);
    target.tvSimpleCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_simple_coin_num, "field 'tvSimpleCoinNum'", TextView.class);
  }

  @Override
  public void unbind() {
    AppFragment target = this.target;
    // A second unbind finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSimpleUserHead = null;
    target.tvSimpleUserName = null;
    target.tvSimpleCoinNum = null;
  }
}
