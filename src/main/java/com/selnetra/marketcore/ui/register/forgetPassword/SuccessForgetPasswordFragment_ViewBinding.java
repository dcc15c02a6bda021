/*
 * Binds the login button and the success text of SuccessForgetPasswordFragment from a given view,
 * and clears both fields on unbind.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class SuccessForgetPasswordFragment_ViewBinding implements Unbinder {
    private SuccessForgetPasswordFragment target;

    public SuccessForgetPasswordFragment_ViewBinding(SuccessForgetPasswordFragment target, View view) {
        this.target = target;

        // Both lookups are required and throw, naming the field, if the id is absent or the view
        // type differs.
        target.btnLogin = Utils.findRequiredViewAsType(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.tvSuccess = Utils.findRequiredViewAsType(view, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    }

    @Override
    public void unbind() {
        SuccessForgetPasswordFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogin = null;
        target.tvSuccess = null;
    }
}
