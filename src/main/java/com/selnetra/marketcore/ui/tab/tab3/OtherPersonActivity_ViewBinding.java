/*
 * Connects OtherPersonActivity's view fields to views found by id in the source view in the
 * constructor, and nulls fields in unbind. After unbind the binding cannot be reused, because a
 * second call throws. The two background fields are fetched as plain View, and every other field
 * is cast to its declared type, so a mismatched view type fails at bind time.
 */
package com.selnetra.marketcore.ui.tab.tab3;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.viewpager.MyViewPager;
import com.selnetra.marketcore.viewpager.pagerSlidingTabStrip.PagerSlidingTabStrip;

public class OtherPersonActivity_ViewBinding implements Unbinder {
  private OtherPersonActivity target;

  public OtherPersonActivity_ViewBinding(OtherPersonActivity target, View source) {
    this.target = target;

    // findRequiredView does no type check, which matches these fields being declared as plain
    // View.
    target.vTopBackground = Utils.findRequiredView(source, R.id.v_top_background, "field 'vTopBackground'");
    target.vBottomBackground = Utils.findRequiredView(source, R.id.v_bottom_background, "field 'vBottomBackground'");
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'ivPerson'", ImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonNebula = Utils.findRequiredViewAsType(source, R.id.tv_person_nebula, "field 'tvPersonNebula'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    target.stripChart1 = Utils.findRequiredViewAsType(source, R.id.strip_chart1, "field 'stripChart1'", PagerSlidingTabStrip.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", MyViewPager.class);
    target.rLTop= Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rLTop'", RelativeLayout.class);
    target.ivBlack=Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    target.tvTitle=Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherPersonActivity target = this.target;
    // Clearing target first makes unbind single-use, like the binding for the image detail screen.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each nulled field drops the activity's reference to that view.
    target.vTopBackground = null;
    target.vBottomBackground = null;
    target.ivPerson = null;
    target.tvPersonName = null;
    target.tvPersonNebula = null;
    target.btnFollow = null;
    target.tvPost = null;
    target.tvNew = null;
    target.stripChart1 = null;
    target.vp = null;
  }
}
