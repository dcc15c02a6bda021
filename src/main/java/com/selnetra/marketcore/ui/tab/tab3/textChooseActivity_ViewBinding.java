/*
 * Binds textChooseActivity's nine annotated views from a root view into its fields, so the
 * activity can use them right after ButterKnife.bind, and sets them back to null on unbind.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class textChooseActivity_ViewBinding implements Unbinder {
  private textChooseActivity target;

  /**
   * Every lookup is required. A view that is missing, or whose type differs from its field, fails
   * at once with a message naming the field, so the activity's layout must contain all nine ids,
   * including the community row, icon and both text fields.
   */
  public textChooseActivity_ViewBinding(textChooseActivity target, View source) {
    this.target = target;

    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = Utils.findRequiredViewAsType(source, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    target.llChooseCommunity = Utils.findRequiredViewAsType(source, R.id.ll_chooseCommunity, "field 'llChooseCommunity'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    target.tvChooseCommunity = Utils.findRequiredViewAsType(source, R.id.tv_chooseCommunity, "field 'tvChooseCommunity'", TextView.class);
    target.rlSelectCommunity = Utils.findRequiredViewAsType(source, R.id.rl_select_community, "field 'rlSelectCommunity'", RelativeLayout.class);
    target.ivCommunityIcon = Utils.findRequiredViewAsType(source, R.id.iv_community_icon, "field 'ivCommunityIcon'", ImageView.class);
  }

  /**
   * Clears every bound field so the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    textChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind finds null and
    // throws the "already cleared" error instead of running twice.
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.llChooseCommunity = null;
    target.etTitle = null;
    target.etLink = null;
    target.tvChooseCommunity = null;
    target.rlSelectCommunity = null;
    target.ivCommunityIcon = null;
  }
}
