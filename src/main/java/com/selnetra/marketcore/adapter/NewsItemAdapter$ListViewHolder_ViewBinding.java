/*
 * Looks up the nine views of a large news row by resource id and stores them in the matching
 * fields of a NewsItemAdapter.ListViewHolder, then clears them again on unbind. The constructor
 * does every lookup at once, so each id must exist in the inflated row. unbind drops the holder
 * reference first, so a second call fails at once instead of nulling the fields twice.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class NewsItemAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private NewsItemAdapter.ListViewHolder target;

  public NewsItemAdapter$ListViewHolder_ViewBinding(NewsItemAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the given class, so layout ids and field types must stay in step.
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.tvBrowse = Utils.findRequiredViewAsType(source, R.id.tv_browse, "field 'tvBrowse'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.rlGifItem = Utils.findRequiredViewAsType(source, R.id.rl_gif_item, "field 'rlGifItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewsItemAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.tvAlert = null;
    target.rlItem = null;
    target.ivPicture = null;
    target.tvNewsTime = null;
    target.ivNews = null;
    target.tvBrowse = null;
    target.relativeLayout = null;
    target.rlGifItem = null;
  }
}
