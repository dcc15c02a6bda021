/*
 * Binds SuccessRegisterFragment's single btnLogin field to its Button in the given view and clears
 * it on unbind; a second unbind throws IllegalStateException because the target reference is
 * already null.
 */
package com.selnetra.marketcore.ui.register;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SuccessRegisterFragment_ViewBinding implements Unbinder {
  private SuccessRegisterFragment target;

  public SuccessRegisterFragment_ViewBinding(SuccessRegisterFragment target, View source) {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    SuccessRegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
  }
}
