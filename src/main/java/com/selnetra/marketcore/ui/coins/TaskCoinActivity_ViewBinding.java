/*
 * Connects a TaskCoinActivity to its inflated layout. The constructor looks up each required view
 * under the source view, casts it to the field's type and stores it on the activity. It also gives
 * the back image and the five task rows debounced click listeners that forward to the activity's
 * onViewClicked. The binding keeps its own references to those six clickable views, so unbind can
 * still remove their listeners after it has nulled the activity's fields. unbind works once; a
 * second call throws IllegalStateException.
 */
package com.selnetra.marketcore.ui.coins;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TaskCoinActivity_ViewBinding implements Unbinder {
  private TaskCoinActivity target;

  /**
   * Held here as well as on the activity, so unbind can still reach the view after target.ivBlack
   * has been set to null.
   */
  private View ivBlackView;

  private View rlSignInView;

  private View rlDowngameView;

  private View rlPostView;

  private View rlInviteView;

  private View rlSignUpView;

  /**
   * source is the root searched for every id. Utils.findRequiredView throws when an id is absent
   * and puts the description string in the message, so a layout missing any of these ids fails
   * here rather than later.
   */
  public TaskCoinActivity_ViewBinding(final TaskCoinActivity target, View source) {
    this.target = target;

    View view;
    // Views that also get a listener are found and cast in two steps, so the plain View can be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    ivBlackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadPhoto = Utils.findRequiredViewAsType(source, R.id.iv_head_photo, "field 'ivHeadPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCoinsNum = Utils.findRequiredViewAsType(source, R.id.tv_coins_num, "field 'tvCoinsNum'", TextView.class);
    // All five task rows and the back image share one onViewClicked handler, which has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_sign_in, "field 'rlSignIn' and method 'onViewClicked'");
    target.rlSignIn = Utils.castView(view, R.id.rl_sign_in, "field 'rlSignIn'", RelativeLayout.class);
    rlSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_downgame, "field 'rlDowngame' and method 'onViewClicked'");
    target.rlDowngame = Utils.castView(view, R.id.rl_downgame, "field 'rlDowngame'", RelativeLayout.class);
    rlDowngameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_post, "field 'rlPost' and method 'onViewClicked'");
    target.rlPost = Utils.castView(view, R.id.rl_post, "field 'rlPost'", RelativeLayout.class);
    rlPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite, "field 'rlInvite' and method 'onViewClicked'");
    target.rlInvite = Utils.castView(view, R.id.rl_invite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_up, "field 'rlSignUp' and method 'onViewClicked'");
    target.rlSignUp = Utils.castView(view, R.id.rl_sign_up, "field 'rlSignUp'", RelativeLayout.class);
    rlSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buttons and progress text views below get no listeners; they are bound only as fields
    // the activity can update.
    target.btnSignIn = Utils.findRequiredViewAsType(source, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    target.btnDownGame = Utils.findRequiredViewAsType(source, R.id.btn_down_game, "field 'btnDownGame'", Button.class);
    target.btnSendPost = Utils.findRequiredViewAsType(source, R.id.btn_send_post, "field 'btnSendPost'", Button.class);
    target.btnInviteFriend = Utils.findRequiredViewAsType(source, R.id.btn_invite_friend, "field 'btnInviteFriend'", Button.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    target.tvTaskProSign = Utils.findRequiredViewAsType(source, R.id.tv_task_pro_sign, "field 'tvTaskProSign'", TextView.class);
    target.tvTaskProDowngame = Utils.findRequiredViewAsType(source, R.id.tv_task_pro_downgame, "field 'tvTaskProDowngame'", TextView.class);
    target.tvTaskProPost = Utils.findRequiredViewAsType(source, R.id.tv_task_pro_post, "field 'tvTaskProPost'", TextView.class);
    target.tvTaskProInvite = Utils.findRequiredViewAsType(source, R.id.tv_task_pro_invite, "field 'tvTaskProInvite'", TextView.class);
    target.tvTaskProSignUp = Utils.findRequiredViewAsType(source, R.id.tv_task_pro_sign_up, "field 'tvTaskProSignUp'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before anything else, so a repeated
    // unbind hits the null check and throws.
    TaskCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.ivHeadPhoto = null;
    target.tvUserName = null;
    target.tvCoinsNum = null;
    target.rlSignIn = null;
    target.rlDowngame = null;
    target.rlPost = null;
    target.rlInvite = null;
    target.rlSignUp = null;
    target.btnSignIn = null;
    target.btnDownGame = null;
    target.btnSendPost = null;
    target.btnInviteFriend = null;
    target.btnSignUp = null;
    target.tvTaskProSign = null;
    target.tvTaskProDowngame = null;
    target.tvTaskProPost = null;
    target.tvTaskProInvite = null;
    target.tvTaskProSignUp = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity; the View
    // fields are then nulled too.
    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    rlSignInView.setOnClickListener(null);
    rlSignInView = null;
    rlDowngameView.setOnClickListener(null);
    rlDowngameView = null;
    rlPostView.setOnClickListener(null);
    rlPostView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlSignUpView.setOnClickListener(null);
    rlSignUpView = null;
  }
}
