/*
 * ButterKnife view binding for TalkFragment. The constructor finds the four bound views by id with
 * a type check, and unbind clears them. A second unbind throws because the target reference is
 * nulled first.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

public class TalkFragment_ViewBinding implements Unbinder {
  private TalkFragment target;

  public TalkFragment_ViewBinding(TalkFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes findRequiredViewAsType throw, and the quoted
    // field description names the field in that error.
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
    target.svtalk = Utils.findRequiredViewAsType(source, R.id.sv_talk, "field 'svtalk'", ScrollView.class);
    target.pcDetail = Utils.findRequiredViewAsType(source, R.id.pc_detail, "field 'pcDetail'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    TalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCategory = null;
    target.rvPost = null;
    target.svtalk = null;
    target.pcDetail = null;
  }
}
