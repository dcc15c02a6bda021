/*
 * Connects OneStepRegisterFragment's four view fields to views in a given layout, and clears them
 * again later. The constructor looks up each id under source and casts the view to the field's
 * type, failing if the view is missing or has another type. unbind nulls the same fields and may
 * run only once per instance.
 */
package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class OneStepRegisterFragment_ViewBinding implements Unbinder {
  private OneStepRegisterFragment target;

  public OneStepRegisterFragment_ViewBinding(OneStepRegisterFragment target, View source) {
    this.target = target;

    target.iv_showCode = Utils.findRequiredViewAsType(source, R.id.iv_showCode, "field 'iv_showCode'", ImageView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.etVerification, "field 'mEtVerification'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'mEtAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    OneStepRegisterFragment target = this.target;
    // A second unbind call throws, because the first call has already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_showCode = null;
    target.btnNext = null;
    target.mEtVerification = null;
    target.mEtAddress = null;
  }
}
