/*
 * Sends the code the user typed, together with a fixed type value of "1", as a form post each time
 * the next button is tapped, and reports a rejected code with a toast. The listener is installed
 * in onViewCreated, after onCreateView has inflated the layout and bound etCode and btnNext.
 */
package com.selnetra.marketcore.ui.register;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TwoStepRegisterFragment extends BaseFragment {

    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.btnNext)
    Button btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_twostep, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupVerifyButton();
    }

    private void setupVerifyButton() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captured at tap time so the callback has a context for its toasts; the cast
                // throws ClassCastException if the host is not a RegisterActivity.
                final RegisterActivity activity = (RegisterActivity) getActivity();
                Map<String, String> params = new HashMap<>();
                params.put("type", "1");
                // The code is sent exactly as typed, with no trimming or emptiness check, so an
                // empty field still produces a request.
                params.put("emailCode", etCode.getEditableText().toString());
                HttpClient.getInstance(TwoStepRegisterFragment.this.getActivity()).postForm("https://www.store.example/home/user/authEmailCode",null, params, new HttpCallback(){
                    @Override
                    public void onSuccess(int statusCode, String body) {
                        super.onSuccess(statusCode, body);
                        try {
                            JSONObject json = new JSONObject(body);
                            // optInt gives 0 for a missing or non-numeric status, and 0, 2 and
                            // every value other than 1 all show the same error toast.
                            int status = json.optInt("status");
                            switch (status) {
                                case 1:
                                    break;
                                case 0:
                                case 2:
                                    Toast.makeText(activity.getApplicationContext(),  "Verification code error", Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(activity.getApplicationContext(),  "Verification code error", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        } catch (JSONException e) {
                            // A body that cannot be parsed is only logged, and the user gets no
                            // message.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
