/*
 * Binds the four annotated views of ForgetPasswordActivity and clears them on unbind.
 * ButterKnife.bind(this) creates it with the window's root view as the source, and unbind may run
 * at most once.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    private ForgetPasswordActivity target;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not in the layout or the view has another type, and the
        // quoted field name goes into the error message.
        target.ivBlack = Utils.findRequiredViewAsType(source, R.id.iv_black, "field 'ivBlack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAddress = Utils.findRequiredViewAsType(source,R.id.etAddress, "field 'etAddress'", EditText.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBlack = null;
        target.tvTitle = null;
        target.etAddress = null;
        target.btnNext = null;
    }
}
