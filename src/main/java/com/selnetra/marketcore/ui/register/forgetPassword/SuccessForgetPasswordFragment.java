package com.selnetra.marketcore.ui.register.forgetPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseFragment;

/**
 * Last step of the email reset. Its button closes the reset screen, back to the login screen that
 * opened it.
 */
public class SuccessForgetPasswordFragment extends BaseFragment {
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvSuccess)
    TextView tvSuccess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_success, container, false);
        ButterKnife.bind(this, rootView);
        btnLogin.setOnClickListener(v -> getActivity().finish());
        return rootView;
    }
}
