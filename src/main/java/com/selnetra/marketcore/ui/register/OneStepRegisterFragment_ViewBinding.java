package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

public class OneStepRegisterFragment_ViewBinding implements Unbinder {
  private OneStepRegisterFragment target;

  public OneStepRegisterFragment_ViewBinding(OneStepRegisterFragment target, View source) {
    this.target = target;

    target.iv_showCode = ViewFinder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'", ImageView.class);
    target.btnNext = ViewFinder.findRequiredView(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.mEtVerification = ViewFinder.findRequiredView(source, R.id.etVerification, "field 'mEtVerification'", EditText.class);
    target.mEtAddress = ViewFinder.findRequiredView(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    OneStepRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_showCode = null;
    target.btnNext = null;
    target.mEtVerification = null;
    target.mEtAddress = null;
  }
}
