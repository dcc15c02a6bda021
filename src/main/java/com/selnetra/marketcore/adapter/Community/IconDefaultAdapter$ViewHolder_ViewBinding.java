package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

public class IconDefaultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IconDefaultAdapter.ViewHolder target;

  public IconDefaultAdapter$ViewHolder_ViewBinding(IconDefaultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = ViewFinder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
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
