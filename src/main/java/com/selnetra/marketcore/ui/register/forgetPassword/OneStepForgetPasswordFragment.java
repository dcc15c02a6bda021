/*
 * Handles the email step of password recovery. The next button validates the address, asks the
 * server whether it is registered, and on a positive answer sends a second request that mails that
 * address. onCreateView inflates and binds the views, then onViewCreated wires the button. Replies
 * arrive through HttpCallback, whose second argument is parsed as the JSON body.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.InputValidator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OneStepForgetPasswordFragment extends BaseFragment {
    @BindView(R.id.iv_showCode)
    ImageView iv_showCode;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etVerification)
    EditText mEtVerification;
    @BindView(R.id.etAddress)
    EditText mEtAddress;
    @BindView(R.id.rlOneStep)
    RelativeLayout rlOneStep;
    @BindView(R.id.rlTwoStep)
    RelativeLayout rlTwoStep;
    @BindView(R.id.rlThreeStep)
    RelativeLayout rlThreeStep;
    @BindView(R.id.rlPassword)
    RelativeLayout rlPassword;

    private void setupNextButton() {
        // Runs on each view creation, so the password row stays hidden in this step.
        rlPassword.setVisibility(View.GONE);
        btnNext.setOnClickListener(v -> checkEmailAndSend(v));
    }

    private void checkEmailAndSend(View v) {
        // The address is read once and captured, so the second request mails the same string that
        // was checked, even if the field is edited while the first request is in flight.
        String email = mEtAddress.getEditableText().toString();
        if (!InputValidator.isValidEmail(email)) {
            Toast.makeText(getActivity().getApplicationContext(), "E-mail error", Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        HttpClient.getInstance(getActivity()).postForm("https://www.store.example/home/user/authEmail", null, params, new HttpCallback() {
            @Override
            public void onSuccess(int errorCode, String error) {
                super.onSuccess(errorCode, error);
                try {
                    JSONObject jsonObject = new JSONObject(error);
                    // status 1: registered address, send the mail; status 2: unknown address
                    if (jsonObject.optInt("status") == 1) {
                        // This is a new map that shadows the outer one, so this request carries
                        // only to_email.
                        Map<String, String> params = new HashMap<>();
                        params.put("to_email", email);
                        // The callback overrides nothing, so the reply gets only the base
                        // HttpCallback handling.
                        HttpClient.getInstance(getActivity()).postForm("https://www.store.example/home/user/sendMail", null, params, new HttpCallback() {});
                    } else if (jsonObject.optInt("status") == 2) {
                        Toast.makeText(getActivity().getApplicationContext(), "This email is not registered", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    // A body that is not a JSON object is only logged, and the user gets no
                    // message.
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_onestep, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNextButton();
    }
}
