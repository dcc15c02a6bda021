/*
 * Binds the eight views that OneStepForgetPasswordFragment declares with @BindView to the inflated
 * root passed in, and clears them again in unbind. The fragment's onCreateView creates it through
 * ButterKnife.bind(this, rootView), and each binding is unbound at most once.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class OneStepForgetPasswordFragment_ViewBinding implements Unbinder {
    private OneStepForgetPasswordFragment target;

    public OneStepForgetPasswordFragment_ViewBinding(OneStepForgetPasswordFragment target, View view) {
        this.target = target;
        // Every lookup is required, so the layout must contain all eight ids. A missing id or a
        // view of another type throws, with the field named in the message.
        target.iv_showCode = Utils.findRequiredViewAsType(view, R.id.iv_showCode, "field 'iv_showCode'", ImageView.class);
        target.btnNext = Utils.findRequiredViewAsType(view, R.id.btnNext, "field 'btnNext'", Button.class);
        target.mEtVerification = Utils.findRequiredViewAsType(view, R.id.etVerification, "field 'mEtVerification'", EditText.class);
        target.mEtAddress = Utils.findRequiredViewAsType(view, R.id.etAddress, "field 'mEtAddress'", EditText.class);
        target.rlOneStep = Utils.findRequiredViewAsType(view, R.id.rlOneStep, "field 'rlOneStep'", RelativeLayout.class);
        target.rlTwoStep = Utils.findRequiredViewAsType(view, R.id.rlTwoStep, "field 'rlTwoStep'", RelativeLayout.class);
        target.rlThreeStep = Utils.findRequiredViewAsType(view, R.id.rlThreeStep, "field 'rlThreeStep'", RelativeLayout.class);
        target.rlPassword = Utils.findRequiredViewAsType(view, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        OneStepForgetPasswordFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind throws rather than touching
        // the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.iv_showCode = null;
        target.btnNext = null;
        target.mEtVerification = null;
        target.mEtAddress = null;
        target.rlOneStep = null;
        target.rlTwoStep = null;
        target.rlThreeStep = null;
        target.rlPassword = null;
    }
}
