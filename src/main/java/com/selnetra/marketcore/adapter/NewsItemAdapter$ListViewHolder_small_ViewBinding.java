/*
 * Binds the five views of a compact news row to the fields of a
 * NewsItemAdapter.ListViewHolder_small in the constructor, and sets them back to null in unbind.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class NewsItemAdapter$ListViewHolder_small_ViewBinding implements Unbinder {
  private NewsItemAdapter.ListViewHolder_small target;

  public NewsItemAdapter$ListViewHolder_small_ViewBinding(NewsItemAdapter.ListViewHolder_small target,
      View source) {
    this.target = target;

    // The ImageView and TextView classes passed here must match the views declared under these ids
    // in the compact layout, otherwise construction throws before the holder can be used.
    target.ivNewsSmall = Utils.findRequiredViewAsType(source, R.id.iv_news_small, "field 'ivNewsSmall'", ImageView.class);
    target.ivNewsSmallBrowse = Utils.findRequiredViewAsType(source, R.id.iv_news_small_browse, "field 'ivNewsSmallBrowse'", ImageView.class);
    target.tvNewsSmallBrowse = Utils.findRequiredViewAsType(source, R.id.tv_news_small_browse, "field 'tvNewsSmallBrowse'", TextView.class);
    target.tvNewsSmallTime = Utils.findRequiredViewAsType(source, R.id.tv_news_small_time, "field 'tvNewsSmallTime'", TextView.class);
    target.tvNewsSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_small_title, "field 'tvNewsSmallTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsItemAdapter.ListViewHolder_small target = this.target;
    // Because target is cleared before the fields, a repeated unbind stops at this check rather
    // than running again on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewsSmall = null;
    target.ivNewsSmallBrowse = null;
    target.tvNewsSmallBrowse = null;
    target.tvNewsSmallTime = null;
    target.tvNewsSmallTitle = null;
  }
}
