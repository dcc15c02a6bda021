package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.etAddress = ViewFinder.findRequiredView(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etUserName = ViewFinder.findRequiredView(source, R.id.etUserName, "field 'etUserName'", EditText.class);
    target.etPassword = ViewFinder.findRequiredView(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.cbDisplayPassword = ViewFinder.findRequiredView(source, R.id.cbDisplayPassword, "field 'cbDisplayPassword'", CheckBox.class);
    target.rlPassword = ViewFinder.findRequiredView(source, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    target.btnCreateAccount = ViewFinder.findRequiredView(source, R.id.btnCreateAccount, "field 'btnCreateAccount'", Button.class);
    target.tvTitle = ViewFinder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBlack = ViewFinder.findRequiredView(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.etUserName = null;
    target.etPassword = null;
    target.cbDisplayPassword = null;
    target.rlPassword = null;
    target.btnCreateAccount = null;
    target.tvTitle = null;
    target.ivBlack = null;
  }
}
