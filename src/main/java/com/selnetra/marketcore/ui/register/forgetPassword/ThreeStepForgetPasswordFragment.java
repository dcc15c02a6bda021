/*
 * Handles the new-password step. The next button reads both password fields, checks the format of
 * the confirmation and that the two entries match, then posts the password and reports a failed
 * reply with a toast. Views are inflated and bound in onCreateView and the listener is attached in
 * onViewCreated, so the bound fields exist before any click.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public class ThreeStepForgetPasswordFragment extends BaseFragment {
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.rlOneStep)
    RelativeLayout rlOneStep;
    @BindView(R.id.rlTwoStep)
    RelativeLayout rlTwoStep;
    @BindView(R.id.rlThreeStep)
    RelativeLayout rlThreeStep;
    @BindView(R.id.etEnterPassword)
    EditText etEnterPassword;
    @BindView(R.id.etConfirmPassword)
    EditText etConfirmPassword;

    private void setupNextButton() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = etEnterPassword.getEditableText().toString();
                String confirmPassword = etConfirmPassword.getEditableText().toString();
                // Only the confirmation is format-checked, which is enough because nothing is sent
                // unless both strings are equal. The format test comes first, so an invalid
                // confirmation shows the format message even when the two fields also differ.
                if (!InputValidator.isValidPassword(confirmPassword)) {
                    Toast.makeText(getActivity().getApplicationContext(), "Wrong password format", Toast.LENGTH_SHORT).show();
                    return;
                }
                // String.equals compares exact characters, so a trailing space in only one field
                // counts as a mismatch.
                if (password.equals(confirmPassword)) {
                    Map<String, String> params = new HashMap<>();
                    // Only the password field is sent in this form.
                    params.put("password", confirmPassword);
                    HttpClient.getInstance(getActivity()).postForm("https://www.store.example/home/user/sendResetPasswordMail", null, params, new HttpCallback() {
                        @Override
                        public void onSuccess(int errorCode, String error) {
                            super.onSuccess(errorCode, error);
                            try {
                                // The second callback argument is parsed as the JSON reply. Only
                                // status 1 avoids the error toast, and a missing or non-numeric
                                // status reads as 0 through optInt.
                                JSONObject jsonObject = new JSONObject(error);
                                if(jsonObject.optInt("status") == 1) {
                                   getActivity();
                                } else {
                                    Toast.makeText(getActivity().getApplicationContext(), "未知错误", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // An unparseable reply logs the stack trace and then shows the
                                // same message as a status other than 1.
                                e.printStackTrace();
                                Toast.makeText(getActivity().getApplicationContext(), "未知错误", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "Inconsistent password input", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_threestep, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNextButton();
    }
}
