/*
 * Binds CommunityDetailActivity's view fields from a root view and clears them again, the
 * ButterKnife pairing for the @BindView fields declared there. The constructor looks up each id,
 * failing if a view is missing or, for typed lookups, if it has the wrong type. unbind nulls the
 * same fields and can run only once per binding.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.view.wzmrecyclerview.AutoLoad.AutoLoadRecyclerView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which drops it before clearing the activity's fields.
   */
  private CommunityDetailActivity target;

  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View view) {
    this.target = target;
    // Each typed lookup checks the view's class; the quoted field name appears in the error when
    // the view is missing or of another type.
    target.ivBlack = Utils.findRequiredViewAsType(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vsShare = Utils.findRequiredViewAsType(view, R.id.vs_share, "field 'vsShare'", ViewStub.class);
    // vTopBackground and vBottomBackground are plain View fields, so they use the untyped lookup
    // with no cast.
    target.vTopBackground = Utils.findRequiredView(view, R.id.v_top_background, "field 'vTopBackground'");
    target.vBottomBackground = Utils.findRequiredView(view, R.id.v_bottom_background, "field 'vBottomBackground'");
    target.ivPerson = Utils.findRequiredViewAsType(view, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(view, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonNebula = Utils.findRequiredViewAsType(view, R.id.tv_person_nebula, "field 'tvPersonNebula'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    target.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvSpinner = Utils.findRequiredViewAsType(view, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
    target.cbType = Utils.findRequiredViewAsType(view, R.id.cb_type, "field 'cbType'", CheckBox.class);
    target.rlCategory = Utils.findRequiredViewAsType(view, R.id.rl_category, "field 'rlCategory'", RelativeLayout.class);
    // The recycler view must be the AutoLoadRecyclerView type that the activity's paging calls
    // rely on.
    target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", AutoLoadRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is dropped before its fields are nulled, so the binding keeps no reference to the
    // activity.
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.vsShare = null;
    target.vTopBackground = null;
    target.vBottomBackground = null;
    target.ivPerson = null;
    target.tvPersonName = null;
    target.tvPersonNebula = null;
    target.btnFollow = null;
    target.rlTop = null;
    target.tvSpinner = null;
    target.cbType = null;
    target.rlCategory = null;
    target.rv = null;
  }
}
