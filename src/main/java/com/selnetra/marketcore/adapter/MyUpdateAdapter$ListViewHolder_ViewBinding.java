/*
 * Binds and releases the views of a MyUpdateAdapter update row: the icon, name, old and new
 * version, size and the download button. The constructor looks up each view by id in the row and
 * stores it on the holder. A missing or wrongly typed view fails at this point and names the
 * field. unbind sets all six fields back to null and refuses to run twice.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.DownloadProgressButton;

public class MyUpdateAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private MyUpdateAdapter.ListViewHolder target;

  public MyUpdateAdapter$ListViewHolder_ViewBinding(MyUpdateAdapter.ListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup uses the row's id for that view, and the quoted field name appears in the error
    // if the view cannot be found.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_icon'", ImageView.class);
    target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tv_appname'", TextView.class);
    target.tv_old_version = Utils.findRequiredViewAsType(source, R.id.tv_old_version, "field 'tv_old_version'", TextView.class);
    target.tv_new_version = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'tv_new_version'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt_app_download, "field 'bt'", DownloadProgressButton.class);
  }

  @Override
  public void unbind() {
    MyUpdateAdapter.ListViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of nulling
    // fields on a holder that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_appname = null;
    target.tv_old_version = null;
    target.tv_new_version = null;
    target.tv_size = null;
    target.bt = null;
  }
}
