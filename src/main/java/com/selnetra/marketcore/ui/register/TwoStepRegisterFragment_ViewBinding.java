/*
 * Binds TwoStepRegisterFragment's btnNext and etCode fields to the views with those ids under the
 * given root, failing if either view is missing or has another type, and nulls both fields on
 * unbind. Calling unbind twice throws, because the stored target is cleared first.
 */
package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TwoStepRegisterFragment_ViewBinding implements Unbinder {
  private TwoStepRegisterFragment target;

  public TwoStepRegisterFragment_ViewBinding(TwoStepRegisterFragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
  }

  @Override
  public void unbind() {
    TwoStepRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.etCode = null;
  }
}
