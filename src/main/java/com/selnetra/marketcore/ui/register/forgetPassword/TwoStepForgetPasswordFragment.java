/*
 * Handles the code step of password recovery. The next button posts the typed email code with a
 * fixed type of 0 and turns the status in the JSON reply into feedback. Every status except 1
 * shows the same error toast. onCreateView inflates and binds the views before onViewCreated
 * attaches the listener.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoStepForgetPasswordFragment extends BaseFragment {
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etCode)
    EditText etCode;

    private void setupNextButton() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                // type is sent as the literal string 0 on every request, and emailCode is whatever
                // the field holds, including an empty string, because no local check runs.
                params.put("type", "0");
                params.put("emailCode", etCode.getEditableText().toString());
                // Only the parameter names are logged, never the verification code
                LogUtil.log("测试忘记密码参数/", params.keySet().toString());
                HttpClient.getInstance(getActivity()).postForm("https://www.store.example/home/user/authEmailCode", null, params, new HttpCallback() {
                    @Override
                    public void onSuccess(int errorCode, String error) {
                        super.onSuccess(errorCode, error);
                        // Unlike the request log above, this one writes the whole reply body.
                        LogUtil.log("测试忘记密码成功/", error);
                        try {
                            JSONObject jsonObject = new JSONObject(error);
                            // optInt returns 0 for a missing or non-numeric status, so such a
                            // reply lands in case 0. For example, a body of {} shows the
                            // code-error toast.
                            switch (jsonObject.optInt("status")) {
                                case 0:
                                    Toast.makeText(getActivity().getApplicationContext(), "Verification code error", Toast.LENGTH_SHORT).show();
                                    break;
                                case 1:

                                    break;
                                case 2:
                                    Toast.makeText(getActivity().getApplicationContext(), "Verification code error", Toast.LENGTH_SHORT).show();
                                    break;
                                // Any status outside 0 to 2, such as 3 or -1, gets the same toast
                                // as 0 and 2.
                                default:
                                    Toast.makeText(getActivity().getApplicationContext(), "Verification code error", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            // A reply that is not a JSON object is only logged, and the user sees
                            // nothing.
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_twostep, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupNextButton();
    }
}
