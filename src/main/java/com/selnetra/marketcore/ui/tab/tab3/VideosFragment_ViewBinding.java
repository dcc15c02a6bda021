/*
 * Binds the fragment's listInfo field to the AutoLoadRecyclerView with id list_info in the given
 * view, and throws if that view is missing or has another type. unbind sets the field back to
 * null, and calling it a second time throws.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class VideosFragment_ViewBinding implements Unbinder {
  private VideosFragment target;

  public VideosFragment_ViewBinding(VideosFragment target, View source) {
    this.target = target;

    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    VideosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listInfo = null;
  }
}
