/*
 * ButterKnife binding for SigninTaskActivity. It finds the back icon, title, task, reward,
 * progress and sign-up views. Debounced clicks on the back icon and the sign-up button both go to
 * onViewClicked(View), which tells them apart by id. unbind nulls those fields, removes both
 * listeners and throws IllegalStateException if called a second time.
 */
package com.selnetra.marketcore.ui.coins;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SigninTaskActivity_ViewBinding implements Unbinder {
  private SigninTaskActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set on them.
   */
  private View ivBlackView;

  private View btnSignUpView;

  public SigninTaskActivity_ViewBinding(final SigninTaskActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks iv_black, and names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'ivBlack' and method 'onViewClicked'");
    target.ivBlack = Utils.castView(view, R.id.iv_black, "field 'ivBlack'", ImageView.class);
    ivBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method with the clicked view, so the activity switches on
        // its id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.tvRewardNum = Utils.findRequiredViewAsType(source, R.id.tv_reward_num, "field 'tvRewardNum'", TextView.class);
    target.tvCoinsPro = Utils.findRequiredViewAsType(source, R.id.tv_coins_pro, "field 'tvCoinsPro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onViewClicked'");
    target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SigninTaskActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBlack = null;
    target.tvTitle = null;
    target.tvTask = null;
    target.tvRewardNum = null;
    target.tvCoinsPro = null;
    target.btnSignUp = null;

    ivBlackView.setOnClickListener(null);
    ivBlackView = null;
    // Detaches the listener before releasing the view, matching the back icon above.
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
  }
}
