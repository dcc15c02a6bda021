/*
 * Asks for an e-mail address and a captcha answer, checks both on the device, then asks the server
 * whether the address can be used; if the reply allows it, a second form post is sent with the
 * same address. The captcha image and its lowercase text come from CaptchaManager, and the text is
 * cached in verificationCode; the click handler compares the typed answer against that cached
 * copy, so the image and the cached text must always be replaced together. Views are bound in
 * onCreateView, and setupViews runs from onViewCreated because it dereferences the bound fields.
 */
package com.selnetra.marketcore.ui.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class OneStepRegisterFragment extends BaseFragment {

    /**
     * Shows the current captcha image; a tap on it loads a new captcha.
     */
    @BindView(R.id.iv_showCode)
    ImageView iv_showCode;

    @BindView(R.id.btnNext)
    Button btnNext;

    @BindView(R.id.etVerification)
    EditText mEtVerification;
    @BindView(R.id.etAddress)
    EditText mEtAddress;

    /**
     * Lowercased text of the captcha image now on screen, used for a case-insensitive comparison
     * with the user's entry; it is null until setupViews has run.
     */
    private String verificationCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_register_onestep, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews() {

        // Image and text are read in the same step so that verificationCode matches whatever image
        // is displayed.
        iv_showCode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
        verificationCode = CaptchaManager.getInstance().getCaptchaText().toLowerCase();

        iv_showCode.setOnClickListener((view) -> refreshVerificationCode(view));
        btnNext.setOnClickListener((view) -> submitEmail(view));
    }

    private void submitEmail(View view) {

        // Held in a final local so the network callback can build toasts after the click handler
        // has returned; the cast throws ClassCastException if the host activity is not a
        // RegisterActivity.
        final RegisterActivity activity = (RegisterActivity) getActivity();

        final String verification = mEtVerification.getEditableText().toString();
        final String email = mEtAddress.getEditableText().toString();
        // The address format is checked first; with a bad address the captcha is not compared and
        // nothing is sent.
        if (!InputValidator.isValidEmail(email)) {
            Toast.makeText(getActivity().getApplicationContext(),  "E-mail error",
                    Toast.LENGTH_SHORT).show();
        } else {
            // Both sides are lowercased, so the comparison ignores case: typing "AbC" matches
            // cached text "abc".
            if (verification.toLowerCase().equals(verificationCode)) {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                HttpClient.getInstance(getActivity()).postForm("https://www.store.example/home/user/authEmail",
                        null, params, new HttpCallback() {
                            @Override
                            public void onSuccess(int statusCode, String body) {
                                super.onSuccess(statusCode, body);
                                try {
                                    JSONObject json = new JSONObject(body);
                                    // optInt returns 0 when "status" is missing or not numeric, so
                                    // a reply without that field takes the status == 0 branch.
                                    int status = json.optInt("status");
                                    // Status 0 leads to a second post carrying the address under
                                    // the key to_email, status 1 shows a toast, and any other
                                    // value leads to no action.
                                    if (status == 0) {
                                        Map<String, String> params = new HashMap<>();
                                        params.put("to_email", email);
                                        // Uses the activity captured at click time, because
                                        // getActivity() can return null once the fragment is
                                        // detached, which may happen before the reply arrives.
                                        HttpClient.getInstance(activity).postForm("https://www.store.example/home/user/sendMail",
                                                null, params, new HttpCallback() {
                                                    @Override
                                                    public void onSuccess(int statusCode, String body) {
                                                        super.onSuccess(statusCode, body);
                                                    }
                                                });
                                    } else if (status == 1){
                                        Toast.makeText(activity.getApplicationContext(),  "This email is registered",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    // Reached when the body cannot be parsed as a JSON object; the
                                    // user is shown a retry message.
                                    e.printStackTrace();
                                    Toast.makeText(activity.getApplicationContext(),  "Server error, please try again",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                Toast.makeText(getActivity().getApplicationContext(),  "Verification code error",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Runs on a tap on the captcha image and replaces both the picture and the cached answer, so
     * an answer typed for the previous image no longer matches.
     */
    private void refreshVerificationCode(View view) {
        iv_showCode.setImageBitmap(CaptchaManager.getInstance().getCaptchaBitmap());
        verificationCode = CaptchaManager.getInstance().getCaptchaText().toLowerCase();
    }
}
