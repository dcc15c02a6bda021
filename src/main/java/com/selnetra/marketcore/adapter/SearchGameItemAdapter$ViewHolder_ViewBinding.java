/*
 * Binds the single title TextView of a search game row to
 * SearchGameItemAdapter.ViewHolder.recycleTv and releases it on unbind; a second unbind throws
 * because the target reference is cleared first.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SearchGameItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchGameItemAdapter.ViewHolder target;

  public SearchGameItemAdapter$ViewHolder_ViewBinding(SearchGameItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Construction throws if recycle_tv is missing or is not a TextView.
    target.recycleTv = Utils.findRequiredViewAsType(source, R.id.recycle_tv, "field 'recycleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGameItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleTv = null;
  }
}
