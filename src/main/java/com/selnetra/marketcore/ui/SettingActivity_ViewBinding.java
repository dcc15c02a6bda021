/*
 * Connects SettingActivity's view fields to its layout: the constructor finds each required view
 * by id under the given root and stores it, cast to its type, in the matching field. unbind nulls
 * those fields and the target, and throws IllegalStateException if it is called again after the
 * bindings are cleared.
 */
package com.selnetra.marketcore.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.SwithButton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.iv_black = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'iv_black'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_cacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tv_cacheSize'", TextView.class);
    target.ll_cacheSize = Utils.findRequiredViewAsType(source, R.id.ll_cacheSize, "field 'll_cacheSize'", LinearLayout.class);
    target.sb_auto_install = Utils.findRequiredViewAsType(source, R.id.sb_auto_install, "field 'sb_auto_install'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_black = null;
    target.tv_title = null;
    target.tv_cacheSize = null;
    target.ll_cacheSize = null;
    target.sb_auto_install = null;
  }
}
