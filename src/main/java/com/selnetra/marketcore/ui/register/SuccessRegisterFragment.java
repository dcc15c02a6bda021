package com.selnetra.marketcore.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseFragment;

/**
 * Last step of the email register. Its button closes the register screen, back to the login
 * screen that opened it.
 */
public class SuccessRegisterFragment extends BaseFragment {

    @BindView(R.id.btnLogin)
    Button btnLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_success, container, false);
        ButterKnife.bind(this, view);
        btnLogin.setOnClickListener(v -> getActivity().finish());
        return view;
    }
}
