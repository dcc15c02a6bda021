/*
 * Fills the single ImageView field of IconDefaultAdapter.ViewHolder from the row view and clears
 * it on unbind. A second unbind throws, because the holder reference is already null.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class IconDefaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IconDefaultAdapter.ViewHolder target;

  public IconDefaultAdapter$ViewHolder_ViewBinding(IconDefaultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Required lookup: it fails if iv_icon is missing or is not an ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    IconDefaultAdapter.ViewHolder target = this.target;
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    this.target = null;

    target.ivIcon = null;
  }
}
