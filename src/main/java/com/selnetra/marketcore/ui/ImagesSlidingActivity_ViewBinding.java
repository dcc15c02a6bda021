/*
 * Connects ImagesSlidingActivity to its layout. The constructor finds vp_images_sliding and puller
 * in source, checks each against its field's type (ViewPager, PullBackLayout) and stores it on the
 * activity. unbind clears both fields; a missing view makes the constructor fail, with the quoted
 * field name in the error.
 */
package com.selnetra.marketcore.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.PullBackLayout;

public class ImagesSlidingActivity_ViewBinding implements Unbinder {
  private ImagesSlidingActivity target;

  public ImagesSlidingActivity_ViewBinding(ImagesSlidingActivity target, View source) {
    this.target = target;

    target.vp_images_sliding = Utils.findRequiredViewAsType(source, R.id.vp_images_sliding, "field 'vp_images_sliding'", ViewPager.class);
    target.puller = Utils.findRequiredViewAsType(source, R.id.puller, "field 'puller'", PullBackLayout.class);
  }

  @Override
  public void unbind() {
    ImagesSlidingActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_images_sliding = null;
    target.puller = null;
  }
}
