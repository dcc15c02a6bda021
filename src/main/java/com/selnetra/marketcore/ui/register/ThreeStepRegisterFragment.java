/*
 * Takes a password and its confirmation. If the confirmation passes the format validator and both
 * entries are equal, it posts the password alone as a form. All validation happens in the click
 * listener, which setupConfirmButton installs from onViewCreated once the fields are bound. A
 * reply with any status other than 1, or a body that cannot be parsed, shows the same error toast.
 */
package com.selnetra.marketcore.ui.register;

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

public class ThreeStepRegisterFragment extends BaseFragment {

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_threestep, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupConfirmButton();
    }

    private void setupConfirmButton() {

        final RegisterActivity activity = (RegisterActivity) getActivity();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String enterPassword = etEnterPassword.getEditableText().toString();
                final String confirmPassword = etConfirmPassword.getEditableText().toString();
                // Only the confirmation is format-checked. The next branch requires exact
                // equality, so an entered password in a bad format either fails that equality or
                // equals a confirmation already rejected here, and checking one side covers both.
                if (!InputValidator.isValidPassword(confirmPassword)) {
                    Toast.makeText(getActivity().getApplicationContext(),  "Wrong password format",
                            Toast.LENGTH_SHORT).show();
                } else if (enterPassword.equals(confirmPassword)) {
                    Map<String, String> params = new HashMap<>();
                    // The password is the only field sent in this request.
                    params.put("password", confirmPassword);
                    HttpClient.getInstance(ThreeStepRegisterFragment.this.getActivity()).postForm("https://www.store.example/home/user/emailRegister",
                            null, params, new HttpCallback() {
                                @Override
                                public void onSuccess(int statusCode, String body) {
                                    super.onSuccess(statusCode, body);
                                    // The reply can arrive after the fragment has been detached,
                                    // when getActivity() returns null; returning here avoids
                                    // dereferencing it for the toasts below.
                                    if (ThreeStepRegisterFragment.this.getActivity() == null) {
                                        return;
                                    }
                                    try {
                                        JSONObject json = new JSONObject(body);
                                        // optInt returns 0 for a missing or non-numeric status,
                                        // which takes the error-toast branch.
                                        int status = json.optInt("status");
                                        if (status == 1) {
                                            getActivity();
                                        } else {
                                            Toast.makeText(ThreeStepRegisterFragment.this.getActivity().getApplicationContext(), "未知错误",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not a JSON object is reported with the
                                        // same toast as an unexpected status.
                                        e.printStackTrace();
                                        Toast.makeText(ThreeStepRegisterFragment.this.getActivity().getApplicationContext(), "未知错误",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                } else {
                    Toast.makeText(getActivity().getApplicationContext(),  "Inconsistent password input",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
