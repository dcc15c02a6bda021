/*
 * Generated-style view binder for MineFragment: the constructor looks up each view by id in the
 * inflated layout, casts it, and assigns it to the fragment's field. For four rows (invite, task,
 * sign-up, coin store) it also keeps its own reference and attaches a debouncing click listener
 * that forwards to the fragment's onViewClicked. unbind reverses all of this by nulling the
 * fragment's fields and detaching those four listeners, so it may only run once after
 * construction.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private MineFragment target;

  /**
   * Views kept here only so unbind can remove the click listeners that the constructor attached.
   */
  private View llInviteView;

  private View llSignUpView;

  private View llTaskView;

  private View llCoinStoreView;

  /**
   * Every lookup is "required": if the layout lacks an id or the view has another type,
   * ButterKnife throws, and the description string names the field in the error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.ivMineIcon = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon, "field 'ivMineIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickName'", TextView.class);
    target.llDownload =Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.btnLogin =  Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.ivRed =  Utils.findRequiredViewAsType(source, R.id.iv_red, "field 'ivRed'", ImageView.class);
    target.mLlSginIn =  Utils.findRequiredViewAsType(source, R.id.ll_signIn, "field 'mLlSginIn'", LinearLayout.class);
    target.mTvVersion =  Utils.findRequiredViewAsType(source, R.id.tv_myVersion, "field 'mTvVersion'", TextView.class);
    target.tvMyCache =  Utils.findRequiredViewAsType(source, R.id.tv_myCache, "field 'tvMyCache'", TextView.class);
    target.mLlclearCache =  Utils.findRequiredViewAsType(source, R.id.ll_clearCache,"field 'mLlclearCache'", LinearLayout.class);
    target.llLogout =  Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    target.tvNebula =  Utils.findRequiredViewAsType(source, R.id.tv_nebula, "field 'tvNebula'", TextView.class);
    target.tvTime =  Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llRegisterDetail =  Utils.findRequiredViewAsType(source, R.id.ll_register_detail, "field 'llRegisterDetail'", LinearLayout.class);
    target.llFeedback = Utils.findRequiredViewAsType(source, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    target.llAboutUs =  Utils.findRequiredViewAsType(source, R.id.ll_aboutUs, "field 'llAboutUs'", LinearLayout.class);
    target.btnEdit =  Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    // The four clickable rows are fetched as plain Views first so the same reference can be cast
    // into the fragment field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_invite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
    llInviteView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_up, "field 'llSignUp' and method 'onViewClicked'");
    target.llSignUp = Utils.castView(view, R.id.ll_sign_up, "field 'llSignUp'", LinearLayout.class);
    llSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coin_store, "field 'llCoinStore' and method 'onViewClicked'");
    target.llCoinStore = Utils.castView(view, R.id.ll_coin_store, "field 'llCoinStore'", LinearLayout.class);
    llCoinStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The coin store row calls the no-argument onViewClicked, while the other three rows pass
        // the clicked view to the one-argument overload.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // this.target is cleared before the fields are nulled, so a second unbind call throws here
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineIcon = null;
    target.tvName = null;
    target.tvNickName = null;
    target.llDownload = null;
    target.llAbout = null;
    target.btnLogin = null;
    target.ivRed = null;
    target.mLlSginIn = null;
    target.mTvVersion = null;
    target.tvMyCache = null;
    target.mLlclearCache = null;
    target.llLogout = null;
    target.tvNebula = null;
    target.tvTime = null;
    target.llRegisterDetail = null;
    target.llFeedback = null;
    target.llAboutUs = null;
    target.btnEdit = null;
    target.tvMyCoins = null;
    target.llInvite = null;
    target.llTask = null;
    target.llSignUp = null;
    target.tvAbout = null;
    target.llCoinStore = null;

    // The listeners are removed because they capture the fragment; dropping them lets the fragment
    // be collected while the views live on.
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llSignUpView.setOnClickListener(null);
    llSignUpView = null;
    llCoinStoreView.setOnClickListener(null);
    llCoinStoreView = null;
  }
}
