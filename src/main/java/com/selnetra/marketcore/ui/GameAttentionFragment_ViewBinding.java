/*
 * Binds the RecyclerView with id rv_hr_main from a fragment's root view into the fragment's
 * rvHrMain field, and unbind clears it again. findRequiredViewAsType fails when the binding is
 * made if that view is missing or has another class.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class GameAttentionFragment_ViewBinding implements Unbinder {
  private GameAttentionFragment target;

  public GameAttentionFragment_ViewBinding(GameAttentionFragment target, View source) {
    this.target = target;

    target.rvHrMain = Utils.findRequiredViewAsType(source, R.id.rv_hr_main, "field 'rvHrMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GameAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHrMain = null;
  }
}
