/*
 * Butter Knife binding for LoginActivity. The constructor looks up fourteen views in the given
 * root and assigns them to the activity's fields. unbind clears those same fields and drops the
 * activity reference. Construction comes first, and unbind may run only once per binding.
 */
package com.selnetra.marketcore.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. A null value marks a binding already cleared, which
   * is how unbind detects a second call.
   */
  private LoginActivity target;

  /**
   * Each lookup uses Butter Knife's required-view helper, which throws when the id is absent from
   * source or the view is not of the requested class. The quoted field description goes into that
   * error message. The layout behind source must therefore contain every one of these ids.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook, "field 'btnFacebook'", ImageView.class);
    target.mCbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'", CheckBox.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mTvForgetPassWord = Utils.findRequiredViewAsType(source, R.id.tvForgetPassWord, "field 'mTvForgetPassWord'", TextView.class);
    target.mRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'mRegister'", TextView.class);
    target.mLlErrorEmail = Utils.findRequiredViewAsType(source, R.id.llErrorEmail, "field 'mLlErrorEmail'", LinearLayout.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'mBtnLogin'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    target.tvLoginFacebook = Utils.findRequiredViewAsType(source, R.id.tvLoginFacebook, "field 'tvLoginFacebook'", TextView.class);
    target.tvAlertBanEver = Utils.findRequiredViewAsType(source, R.id.tv_alert_ban_ever, "field 'tvAlertBanEver'", TextView.class);
    target.tvAlertBanThree = Utils.findRequiredViewAsType(source, R.id.tv_alert_ban_three, "field 'tvAlertBanThree'", TextView.class);
    target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The field is read into a local before being nulled, so the view fields below can still be
    // cleared while any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to the view tree. The set matches the
    // constructor's assignments one for one.
    target.btnFacebook = null;
    target.mCbDisplayPassword = null;
    target.mEtAddress = null;
    target.mEtPassword = null;
    target.mTvForgetPassWord = null;
    target.mRegister = null;
    target.mLlErrorEmail = null;
    target.mBtnLogin = null;
    target.tvTitle = null;
    target.rlPassword = null;
    target.tvLoginFacebook = null;
    target.tvAlertBanEver = null;
    target.tvAlertBanThree = null;
    target.ivBlack = null;
  }
}
