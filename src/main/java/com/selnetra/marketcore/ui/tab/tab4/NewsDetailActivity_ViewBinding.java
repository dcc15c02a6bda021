/*
 * Butter Knife binding for the news detail screen: the constructor finds the header, title,
 * view-count, progress and WebView views by id under the root and assigns them to the activity's
 * fields. unbind sets every field back to null once, so the activity stops holding those views
 * after its layout is gone.
 */
package com.selnetra.marketcore.ui.tab.tab4;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.loadding.CircularProgressBar;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, with the quoted field name
   * in the message.
   */
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.tvDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_detail_time, "field 'tvDetailTime'", TextView.class);
    target.ivDetailBrowse = Utils.findRequiredViewAsType(source, R.id.iv_detail_browse, "field 'ivDetailBrowse'", ImageView.class);
    target.tvDetailBrowse = Utils.findRequiredViewAsType(source, R.id.tv_detail_browse, "field 'tvDetailBrowse'", TextView.class);
    target.pcDetail = Utils.findRequiredViewAsType(source, R.id.pc_detail, "field 'pcDetail'", CircularProgressBar.class);
    target.wvNewsDetail = Utils.findRequiredViewAsType(source, R.id.wv_news_detail, "field 'wvNewsDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Guard against a second unbind: target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means later calls hit the guard instead of clearing fields twice.
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.tv = null;
    target.tvDetailTitle = null;
    target.tvDetailTime = null;
    target.ivDetailBrowse = null;
    target.tvDetailBrowse = null;
    target.pcDetail = null;
    target.wvNewsDetail = null;
  }
}
