package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ViewFinder;

public class ThreeStepRegisterFragment_ViewBinding implements Unbinder {
  private ThreeStepRegisterFragment target;

  public ThreeStepRegisterFragment_ViewBinding(ThreeStepRegisterFragment target, View source) {
    this.target = target;

    target.btnNext = ViewFinder.findRequiredView(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.rlOneStep = ViewFinder.findRequiredView(source, R.id.rlOneStep, "field 'rlOneStep'", RelativeLayout.class);
    target.rlTwoStep = ViewFinder.findRequiredView(source, R.id.rlTwoStep, "field 'rlTwoStep'", RelativeLayout.class);
    target.rlThreeStep = ViewFinder.findRequiredView(source, R.id.rlThreeStep, "field 'rlThreeStep'", RelativeLayout.class);
    target.etEnterPassword = ViewFinder.findRequiredView(source, R.id.etEnterPassword, "field 'etEnterPassword'", EditText.class);
    target.etConfirmPassword = ViewFinder.findRequiredView(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ThreeStepRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.rlOneStep = null;
    target.rlTwoStep = null;
    target.rlThreeStep = null;
    target.etEnterPassword = null;
    target.etConfirmPassword = null;
  }
}
