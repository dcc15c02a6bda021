/*
 * Binds and releases the download button of a ModAdapter row holder. The constructor finds the
 * required button in the inflated row and stores it on the holder. unbind clears it, and unbind
 * may run only once.
 */
package com.selnetra.marketcore.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.DownloadProgressButton;

public class ModAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModAdapter.ViewHolder target;

  public ModAdapter$ViewHolder_ViewBinding(ModAdapter.ViewHolder target, View source) {
    this.target = target;

    target.btModDownload = Utils.findRequiredViewAsType(source, R.id.bt_mod_download, "field 'btModDownload'", DownloadProgressButton.class);
  }

  @Override
  public void unbind() {
    ModAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btModDownload = null;
  }
}
