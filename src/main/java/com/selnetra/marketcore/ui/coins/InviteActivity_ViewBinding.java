/*
 * ButterKnife binding for InviteActivity. The constructor finds each required view in source,
 * assigns the activity's fields and attaches debounced click listeners. The back icon calls the
 * no-argument onViewClicked. The share, cancel and OK buttons and the five icons call
 * onViewClicked(View), which switches on the view's id. Each clickable view is also stored in a
 * field here, so unbind can remove its listener; unbind may run once.
 */
package com.selnetra.marketcore.ui.coins;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class InviteActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private InviteActivity target;

  /**
   * These view fields exist only so unbind can detach click listeners. Views without a handler are
   * not stored here.
   */
  private View ivBlackView;

  private View btnInviteShareView;

  private View btnCancelView;

  private View btnOkView;

  private View instagramView;

  private View plusgView;

  private View ivYoutubeView;

  private View ivFacebookView;

  private View ivTwitterView;

  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. Its message names the field
    // and the method the view was needed for.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field name if the view
    // is another type.
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back icon goes to the no-argument overload, which finishes the activity.
        target.onViewClicked();
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.tvCoinsPro = Utils.findRequiredViewAsType(source, R.id.tv_coins_pro, "field 'tvCoinsPro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite_share, "field 'btnInviteShare' and method 'onViewClicked'");
    target.btnInviteShare = Utils.castView(view, R.id.btn_invite_share, "field 'btnInviteShare'", Button.class);
    btnInviteShareView = view;
    // Passes the clicked view so that onViewClicked(View) can tell the buttons apart by id. The
    // six listeners that follow do the same.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlShareExpand is the panel that the share and cancel buttons show and hide.
    target.rlShareExpand = Utils.findRequiredViewAsType(source, R.id.rl_share_expand, "field 'rlShareExpand'", RelativeLayout.class);
    // etClipboard holds the link that the OK button copies.
    target.etClipboard = Utils.findRequiredViewAsType(source, R.id.et_clipboard, "field 'etClipboard'", EditText.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    target.tvSuccessAlert = Utils.findRequiredViewAsType(source, R.id.tv_success_alert, "field 'tvSuccessAlert'", TextView.class);
    // Each icon follows the same pattern, and the click ends in a share call that InviteActivity
    // chooses by id.
    view = Utils.findRequiredView(source, R.id.instagram, "field 'instagram' and method 'onViewClicked'");
    target.instagram = Utils.castView(view, R.id.instagram, "field 'instagram'", ImageView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plusg, "field 'plusg' and method 'onViewClicked'");
    target.plusg = Utils.castView(view, R.id.plusg, "field 'plusg'", ImageView.class);
    plusgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_youtube, "field 'ivYoutube' and method 'onViewClicked'");
    target.ivYoutube = Utils.castView(view, R.id.iv_youtube, "field 'ivYoutube'", ImageView.class);
    ivYoutubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'ivFacebook' and method 'onViewClicked'");
    target.ivFacebook = Utils.castView(view, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    ivFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'ivTwitter' and method 'onViewClicked'");
    target.ivTwitter = Utils.castView(view, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
    ivTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the nulling below can still reach
    // the activity.
    InviteActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity holds no views after unbinding.
    target.ivBlack = null;
    target.tvTitle = null;
    target.tvTask = null;
    target.tvRewardNum = null;
    target.tvCoinsPro = null;
    target.btnInviteShare = null;
    target.btnCancel = null;
    target.btnOk = null;
    target.rlShareExpand = null;
    target.etClipboard = null;
    target.tvUserId = null;
    target.tvSuccessAlert = null;
    target.instagram = null;
    target.plusg = null;
    target.ivYoutube = null;
    target.ivFacebook = null;
    target.ivTwitter = null;

    // Removes each listener before dropping its view, so a stored view can no longer call back
    // into the activity.
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    btnInviteShareView.setOnClickListener(null);
    btnInviteShareView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    plusgView.setOnClickListener(null);
    plusgView = null;
    ivYoutubeView.setOnClickListener(null);
    ivYoutubeView = null;
    ivFacebookView.setOnClickListener(null);
    ivFacebookView = null;
    ivTwitterView.setOnClickListener(null);
    ivTwitterView = null;
  }
}
