/*
 * Butter Knife binding for the news list fragment: the constructor assigns the list, empty-state
 * layout and progress bar found under the root. unbind clears those fields and throws if it is
 * called twice.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Lookups throw with the quoted field name when an id is absent or has another view type.
    target.listInfo = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listInfo'", AutoLoadRecyclerView.class);
    target.ll_developing = Utils.findRequiredViewAsType(source, R.id.ll_developing, "field 'll_developing'", LinearLayout.class);
    target.pcDetail = Utils.findRequiredViewAsType(source, R.id.pc_detail, "field 'pcDetail'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listInfo = null;
    target.ll_developing = null;
    target.pcDetail = null;
  }
}
