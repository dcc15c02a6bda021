/*
 * Binds Html5Activity's four annotated views from a root view into its fields, and clears them
 * again on unbind.
 */
package com.selnetra.marketcore.ui.tab.tab3.WebView;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class Html5Activity_ViewBinding implements Unbinder {
  private Html5Activity target;

  /**
   * Each lookup fails with an error naming the field if the view is missing or of another type.
   */
  public Html5Activity_ViewBinding(Html5Activity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.webLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'webLayout'", FrameLayout.class);
  }

  /**
   * Drops the target first, so a second call throws instead of clearing fields twice.
   */
  @Override
  public void unbind() {
    Html5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.webLayout = null;
  }
}
