/*
 * Assigns the six views used by ThreeStepRegisterFragment, namely the next button, three step
 * containers and the two password fields, from the inflated layout to the fragment's fields. Each
 * view is looked up by id and checked for its type, and all six are set back to null on unbind.
 */
package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class ThreeStepRegisterFragment_ViewBinding implements Unbinder {
  private ThreeStepRegisterFragment target;

  public ThreeStepRegisterFragment_ViewBinding(ThreeStepRegisterFragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.rlOneStep = Utils.findRequiredViewAsType(source, R.id.rlOneStep, "field 'rlOneStep'", RelativeLayout.class);
    target.rlTwoStep = Utils.findRequiredViewAsType(source, R.id.rlTwoStep, "field 'rlTwoStep'", RelativeLayout.class);
    target.rlThreeStep = Utils.findRequiredViewAsType(source, R.id.rlThreeStep, "field 'rlThreeStep'", RelativeLayout.class);
    target.etEnterPassword = Utils.findRequiredViewAsType(source, R.id.etEnterPassword, "field 'etEnterPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    ThreeStepRegisterFragment target = this.target;
    // Only one unbind is allowed per instance; the target is cleared before the fields, so a
    // repeated call throws IllegalStateException instead of nulling the fields twice.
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
