/*
 * Connects SearchActivity's view fields to its layout. The constructor looks up each required view
 * by id under the given root, casts it to the field's declared type and stores it, so the fields
 * can be used as soon as binding returns. unbind nulls those fields and the stored target.
 */
package com.selnetra.marketcore.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.SuperEditText;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * findRequiredViewAsType fails with an error naming the quoted field if the id is missing or the
   * view has another type.
   */
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.list_info, "field 'listview'", AutoLoadRecyclerView.class);
    target.ll_view_no_search = Utils.findRequiredViewAsType(source, R.id.ll_view_no_search, "field 'll_view_no_search'", LinearLayout.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.ed_keyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'ed_keyword'", SuperEditText.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mainSearchList = Utils.findRequiredViewAsType(source, R.id.main_search_list, "field 'mainSearchList'", RecyclerView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.ll_view_no_search = null;
    target.tvHelp = null;
    target.ed_keyword = null;
    target.iv_search = null;
    target.iv_back = null;
    target.mainSearchList = null;
    target.llLoading = null;
  }
}
