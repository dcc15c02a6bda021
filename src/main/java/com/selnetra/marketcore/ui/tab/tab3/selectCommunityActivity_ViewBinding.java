/*
 * Binds selectCommunityActivity's six annotated views, including the RecyclerView list, from a
 * root view into its fields, and clears them on unbind.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class selectCommunityActivity_ViewBinding implements Unbinder {
  private selectCommunityActivity target;

  /**
   * Every lookup is required. A view that is missing or of another type fails at once with a
   * message naming the field, so a layout without ids such as rv or ed_keyword cannot be bound.
   */
  public selectCommunityActivity_ViewBinding(selectCommunityActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  /**
   * Can run only once per binding. The target is dropped first, so a second call throws and all
   * six fields end up null.
   */
  @Override
  public void unbind() {
    selectCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.edKeyword = null;
    target.ivSearch = null;
    target.rv = null;
  }
}
