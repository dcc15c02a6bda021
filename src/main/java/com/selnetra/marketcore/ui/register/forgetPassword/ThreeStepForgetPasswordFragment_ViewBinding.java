/*
 * Binds the six views that ThreeStepForgetPasswordFragment declares to the root view passed in,
 * and clears them once in unbind. ThreeStepForgetPasswordFragment.onCreateView creates it through
 * ButterKnife.bind.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selnetra.marketcore.R;

public class ThreeStepForgetPasswordFragment_ViewBinding implements Unbinder {
    private ThreeStepForgetPasswordFragment target;

    public ThreeStepForgetPasswordFragment_ViewBinding(ThreeStepForgetPasswordFragment target, View view) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, with the quoted
        // field name in the message, so the inflated layout must hold all six ids.
        target.btnNext = Utils.findRequiredViewAsType(view, R.id.btnNext, "field 'btnNext'", Button.class);
        target.rlOneStep = Utils.findRequiredViewAsType(view, R.id.rlOneStep, "field 'rlOneStep'", RelativeLayout.class);
        target.rlTwoStep = Utils.findRequiredViewAsType(view, R.id.rlTwoStep, "field 'rlTwoStep'", RelativeLayout.class);
        target.rlThreeStep = Utils.findRequiredViewAsType(view, R.id.rlThreeStep, "field 'rlThreeStep'", RelativeLayout.class);
        target.etEnterPassword = Utils.findRequiredViewAsType(view, R.id.etEnterPassword, "field 'etEnterPassword'", EditText.class);
        target.etConfirmPassword = Utils.findRequiredViewAsType(view, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
    }

    @Override
    public void unbind() {
        ThreeStepForgetPasswordFragment target = this.target;
        // Reading and clearing target first means a second unbind throws instead of nulling fields
        // on a fragment that is already released.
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
