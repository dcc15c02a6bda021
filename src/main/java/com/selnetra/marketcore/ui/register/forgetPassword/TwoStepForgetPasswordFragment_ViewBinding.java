/*
 * Binds the button and the code field of TwoStepForgetPasswordFragment from the view passed in,
 * and clears them on unbind.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class TwoStepForgetPasswordFragment_ViewBinding implements Unbinder {
    private TwoStepForgetPasswordFragment target;

    public TwoStepForgetPasswordFragment_ViewBinding(TwoStepForgetPasswordFragment target, View view) {
        this.target = target;

        // Both lookups are required and throw, naming the field, if the id is absent or the view
        // has another type.
        target.btnNext = Utils.findRequiredViewAsType(view, R.id.btnNext, "field 'btnNext'", Button.class);
        target.etCode = Utils.findRequiredViewAsType(view, R.id.etCode, "field 'etCode'", EditText.class);
    }

    @Override
    public void unbind() {
        TwoStepForgetPasswordFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnNext = null;
        target.etCode = null;
    }
}
