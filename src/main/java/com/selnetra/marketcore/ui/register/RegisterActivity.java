/*
 * Registers an account from one screen: the user enters an e-mail address, a user name and a
 * password, and InputValidator checks each one when its field loses focus and again when the
 * create-account button is tapped. Only when all three pass, and no request is already running,
 * are they posted as one form. A status of 1 in the JSON reply stores the reply through
 * RegisterPrefs, finishes this activity and the login screen, and posts a LoginEvent on the
 * default EventBus. The isSubmitting flag is set before the post and cleared in both callbacks to
 * block repeated sends, and a stored ban status can disable the button before any input is made.
 */
package com.selnetra.marketcore.ui.register;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.LoginEvent;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.utils.InputValidator;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends FragmentActivity {

    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbDisplayPassword)
    CheckBox cbDisplayPassword;
    @BindView(R.id.rlPassword)
    RelativeLayout rlPassword;
    @BindView(R.id.btnCreateAccount)
    Button btnCreateAccount;
    /**
     * Cleared to empty text when the screen is set up.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * A tap on this image finishes the activity without registering.
     */
    @BindView(R.id.iv_black)
    ImageView ivBlack;

    /**
     * True from the moment the registration post is sent until one of its callbacks runs; taps in
     * that window return before building a request.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come after setContentView, because binding looks up views in the content view just
        // set; both setup methods below then use the bound fields.
        ButterKnife.bind(this);

        setupListeners();
        setupRegisterButton();
    }

    private void setupListeners() {
        cbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each variation is combined with TYPE_CLASS_TEXT because an input-type
                    // variation only has meaning together with a class; toggling the box changes
                    // only whether the password is masked.
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });

        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupRegisterButton() {

        // Stored values 1 and 2 disable the button, and every other value enables it; a disabled
        // button ignores taps, so the registration handler below never runs for those two values.
        switch (ShareprefrenceUtil.getInstance(this).getInt("banStatus")){
            case 1:
            case 2:
                btnCreateAccount.setEnabled(false);
                break;
            default:
                btnCreateAccount.setEnabled(true);
                break;
        }

        tvTitle.setText("");


        // Each field is validated when it loses focus, which gives feedback before the button is
        // tapped; the same validators run again inside the click handler.
        etAddress.setOnFocusChangeListener((view, hasFocus) -> onEmailFocusChanged(view, hasFocus));
        etUserName.setOnFocusChangeListener((view, hasFocus) -> onUsernameFocusChanged(view, hasFocus));
        etPassword.setOnFocusChangeListener((view, hasFocus) -> onPasswordFocusChanged(view, hasFocus));

        btnCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check password
                if (InputValidator.isValidPassword(etPassword.getEditableText().toString())) {
                    etPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg));
                } else {
                    etPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                }

                // check email
                if (InputValidator.isValidEmail(etAddress.getEditableText().toString())) {
                    etAddress.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg));
                } else {
                    etAddress.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                }

                // check username
                if (InputValidator.isValidUsername(etUserName.getEditableText().toString())) {
                    etUserName.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg));
                } else {
                    etUserName.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                }

                // All three fields are painted red or normal before any early return, so one tap
                // marks every bad field at once instead of stopping at the first. These checks
                // then repeat the validators to decide whether anything is sent.
                if (!InputValidator.isValidPassword(etPassword.getEditableText().toString())) {
                    return;
                }

                if (!InputValidator.isValidUsername(etUserName.getEditableText().toString())) {
                    return;
                }

                if (!InputValidator.isValidEmail(etAddress.getEditableText().toString())) {
                    return;
                }

                // Checked after validation, so a tap while a request is pending still refreshes
                // the highlights but sends nothing.
                if (isSubmitting) {
                    return;
                }

                // The sent strings are read from the fields at this moment and have just passed
                // the validators above.
                Map<String, String> params = new HashMap<String, String>();
                params.put("email", etAddress.getEditableText().toString());
                params.put("password", etPassword.getEditableText().toString());
                params.put("username", etUserName.getEditableText().toString());


                // Set immediately before the post, so a tap that arrives while the request is
                // running returns at the check above.
                isSubmitting = true;

                HttpClient.getInstance(RegisterActivity.this).postForm(
                        "https://www.store.example/home/user/emailRegister",
                        null, params, new HttpCallback() {

                            @Override
                            public void onSuccess(int statusCode, String body) {
                                super.onSuccess(statusCode, body);

                                LogUtil.log("注册成功参数/", body);

                                // Cleared before parsing, so a reply that fails to parse, which
                                // only shows a toast, still allows another attempt.
                                isSubmitting = false;
                                try {
                                    JSONObject jsonObjects = new JSONObject(body);
                                    // Only a status of exactly 1 counts as success; optInt yields
                                    // 0 for a missing or non-numeric status, which takes the else
                                    // branch.
                                    if (jsonObjects.optInt("status") == 1) {
                                        // While this flag reads false, the new user id and the
                                        // stored device token are sent to a second endpoint. The
                                        // flag is set to true only in that request's success
                                        // callback, so a failed call leaves it false and this
                                        // branch runs again on the next successful registration.
                                        if (!ShareprefrenceUtil.getInstance(RegisterActivity.this).getBoolean("isFirstLoginOrSign")) {
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put("user_id", jsonObjects.optString("userId"));
                                                // With org.json, putting a null value removes the
                                                // key instead of throwing, so a missing stored token
                                                // just leaves device_token out of the object.
                                                jsonObject.put("device_token", ShareprefrenceUtil.getInstance(RegisterActivity.this).getString("token_new"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            HttpClient.getInstance(RegisterActivity.this).postJson("https://api.store.example:8080/marketapi/h5game/inheritRankV2",
                                                    null, jsonObject.toString(), new HttpCallback() {
                                                        @Override
                                                        public void onSuccess(int status, String body) {
                                                            super.onSuccess(status, body);
                                                            ShareprefrenceUtil.getInstance(RegisterActivity.this).putBoolean("isFirstLoginOrSign", true);
                                                        }
                                                    });
                                        }
                                        // The whole reply body is stored, not selected fields, and
                                        // this happens without waiting for the second request
                                        // above.
                                        RegisterPrefs.saveRegisterJson(RegisterActivity.this, body);
                                        // finish only schedules the close, so the event post and
                                        // the login-screen close below still run in this callback.
                                        finish();

                                        EventBus.getDefault().post(new LoginEvent());
                                        // LoginActivity.instance is a static reference, and the
                                        // null check covers the case where no login screen has set
                                        // it.
                                        if (LoginActivity.instance != null) LoginActivity.instance.finish();
                                    } else {
                                        // Any status other than 1 is reported as a taken user
                                        // name, including a reply with no status field.
                                        ToastUtil.makeText(getApplicationContext(), "This user name is registered", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtil.makeText(getApplicationContext(), "something error", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String body) {
                                super.onFailure(statusCode, body);

                                isSubmitting = false;

                            }
                        });

            }
        });
    }

    /**
     * Acts only when the field loses focus. An empty field gets its own prompt and returns before
     * the format check, so the user sees the request to enter an address rather than a format
     * error; otherwise the background follows the validator result.
     */
    private void onEmailFocusChanged(View view, boolean hasFocus) {

        if (!hasFocus) {
            if (TextUtils.isEmpty(etAddress.getEditableText().toString())) {
                etAddress.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                Toast.makeText(getApplicationContext(), R.string.Please_Enter_the_Email, Toast.LENGTH_LONG).show();
                return;
            }
            if (InputValidator.isValidEmail(etAddress.getEditableText().toString())) {
                etAddress.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg));
            } else {
                etAddress.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                Toast.makeText(getApplicationContext(), R.string.Email_format_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Follows the same empty-then-format sequence as the e-mail handler, for the user name; here
     * the format toast is LENGTH_SHORT while the empty-field toast is LENGTH_LONG.
     */
    private void onUsernameFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(etUserName.getEditableText().toString())) {
                etUserName.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                Toast.makeText(getApplicationContext(), R.string.Please_enter_the_Username, Toast.LENGTH_LONG).show();
                return;
            }

            if (InputValidator.isValidUsername(etUserName.getEditableText().toString())) {
                etUserName.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg));
            } else {
                etUserName.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                Toast.makeText(getApplicationContext(), R.string.Username_can_only, Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Follows the same pattern for the password; the red background set here stays until a later
     * check paints the field normal again.
     */
    private void onPasswordFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            if (TextUtils.isEmpty(etPassword.getEditableText().toString())) {
                etPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                Toast.makeText(getApplicationContext(), R.string.Please_enter_the_password, Toast.LENGTH_LONG).show();
                return;
            }

            if (InputValidator.isValidPassword(etPassword.getEditableText().toString())) {
                etPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg));
            } else {
                etPassword.setBackgroundDrawable(getResources().getDrawable(R.drawable.et_login_bg_red));
                Toast.makeText(getApplicationContext(), R.string.Password_can_only_be_nade_up_by, Toast.LENGTH_LONG).show();
            }
        }
    }
}
