/*
 * Connects an AppInfoAdapter.ListViewHolder to the views inside one list row and later releases
 * them. The constructor looks up each required child of the row by resource id, checks its type
 * and stores it in the holder's package-private field. Unbind clears the stored target first and
 * then nulls every one of those fields. ButterKnife.bind in the holder reaches this class through
 * the holder's binary name followed by _ViewBinding.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.DownloadProgressButton;

public class AppInfoAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private AppInfoAdapter.ListViewHolder target;

  public AppInfoAdapter$ListViewHolder_ViewBinding(AppInfoAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // and the quoted field name is used in that error.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_icon'", ImageView.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_appname'", TextView.class);
    target.tv_download_cout = Utils.findRequiredViewAsType(source, R.id.tv_app_download_count, "field 'tv_download_cout'", TextView.class);
    target.tv_rating_count = Utils.findRequiredViewAsType(source, R.id.tv_app_ratingcount, "field 'tv_rating_count'", TextView.class);
    target.tv_start_count = Utils.findRequiredViewAsType(source, R.id.tv_start_count, "field 'tv_start_count'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.bt_app_download, "field 'btn'", DownloadProgressButton.class);
    target.ivAppIconFeet = Utils.findRequiredViewAsType(source, R.id.iv_app_icon_feet, "field 'ivAppIconFeet'", ImageView.class);
  }

  @Override
  public void unbind() {
    AppInfoAdapter.ListViewHolder target = this.target;
    // A second call finds target already null and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_appname = null;
    target.tv_download_cout = null;
    target.tv_rating_count = null;
    target.tv_start_count = null;
    target.btn = null;
    target.ivAppIconFeet = null;
  }
}
