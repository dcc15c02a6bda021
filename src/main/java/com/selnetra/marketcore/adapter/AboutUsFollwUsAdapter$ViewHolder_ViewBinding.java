/*
 * Connects an AboutUsFollwUsAdapter.ViewHolder to its layout. The constructor finds the view with
 * id iv and stores it in imageView, and unbind clears that field.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class AboutUsFollwUsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AboutUsFollwUsAdapter.ViewHolder target;

  public AboutUsFollwUsAdapter$ViewHolder_ViewBinding(AboutUsFollwUsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutUsFollwUsAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
