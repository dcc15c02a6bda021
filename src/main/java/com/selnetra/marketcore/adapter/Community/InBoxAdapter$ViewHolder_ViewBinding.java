/*
 * Looks up the four views of an inbox row (icon, message text, time text and container) and stores
 * them in InBoxAdapter.ViewHolder; unbind sets them back to null. Each lookup throws if its id is
 * missing or the view has another type. A second unbind throws because the holder reference is
 * cleared first.
 */
package com.selnetra.marketcore.adapter.Community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class InBoxAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InBoxAdapter.ViewHolder target;

  public InBoxAdapter$ViewHolder_ViewBinding(InBoxAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvInboxMessage = Utils.findRequiredViewAsType(source, R.id.tv_inbox_message, "field 'tvInboxMessage'", TextView.class);
    target.tvInboxTime = Utils.findRequiredViewAsType(source, R.id.tv_inbox_time, "field 'tvInboxTime'", TextView.class);
    target.llInbox = Utils.findRequiredViewAsType(source, R.id.ll_inbox, "field 'llInbox'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InBoxAdapter.ViewHolder target = this.target;
    if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
    // Clearing the reference before the fields is what lets a repeat unbind be detected.
    this.target = null;

    target.ivIcon = null;
    target.tvInboxMessage = null;
    target.tvInboxTime = null;
    target.llInbox = null;
  }
}
