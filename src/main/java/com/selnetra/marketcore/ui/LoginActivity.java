/*
 * Signs a user in with email and password. onCreate binds views, sets up the password visibility
 * toggle and right-aligns the inputs for some languages. It then reads a stored ban status that
 * decides whether the login button is enabled and which notice is shown. Pressing login validates
 * the email and posts the credentials with the stored device token. On success it saves the
 * response through RegisterPrefs, posts a sticky LoginEvent and closes; until one rank-inheritance
 * request has succeeded, each successful login sends that request too. Other links open
 * registration or password recovery.
 */
package com.selnetra.marketcore.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.LoginEvent;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.register.RegisterActivity;
import com.selnetra.marketcore.ui.register.forgetPassword.ForgetPasswordActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.InputValidator;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.btn_facebook)
    ImageView btnFacebook;
    @BindView(R.id.tv_login_facebook)
    TextView tvLoginFacebook;
    @BindView(R.id.tv_login_Signup)
    TextView mRegister;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.ll_error_email)
    LinearLayout mLlErrorEmail;
    @BindView(R.id.cb_display_password)
    CheckBox mCbDisplayPassword;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassWord;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.rl_password)
    RelativeLayout rlPassword;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_alertBanEver)
    TextView tvAlertBanEver;
    @BindView(R.id.tv_alertBanThree)
    TextView tvAlertBanThree;

    /**
     * Static reference to the live activity. It is set in onCreate and cleared in onDestroy only
     * if it still points to this object, so destroying an older LoginActivity does not clear a
     * newer one.
     */
    public static LoginActivity instance;
    /**
     * Read from preferences under "banStatus"; it only gates the login button and notices in
     * onCreate.
     */
    private int banStatus=0;

    private void onRegisterClick(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    private static void onFacebookClick(View view){
    }

    private void onForgetPasswordClick(View view){
        startActivity(new Intent(this, ForgetPasswordActivity.class));
    }

    private void adjustRtlLayout(){
        String curLanguage=getResources().getConfiguration().locale.getLanguage();
        // Checks the end of the language code; for "ar" or "id" both input fields are aligned
        // right, and otherwise the layout's gravity stays.
        if(curLanguage.endsWith("ar")||curLanguage.endsWith("id")){
            mEtAddress.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            mEtPassword.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }
    }

    private void setupPasswordToggle(){
        mCbDisplayPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                mEtPassword.setInputType(isChecked
                        ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        setupPasswordToggle();
        adjustRtlLayout();
        banStatus= ShareprefrenceUtil.getInstance(this).getInt("banStatus");
        // A status of 0, or any value other than 1 or 2, enables login with both notices hidden. A
        // status of 1 shows tvAlertBanThree and 2 shows tvAlertBanEver, and in both cases the
        // button is disabled.
        switch (banStatus){
            case 0:
                mBtnLogin.setEnabled(true);
                tvAlertBanEver.setVisibility(View.GONE);
                tvAlertBanThree.setVisibility(View.GONE);
                break;
            case 1:
                mBtnLogin.setEnabled(false);
                tvAlertBanEver.setVisibility(View.GONE);
                tvAlertBanThree.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtnLogin.setEnabled(false);
                tvAlertBanEver.setVisibility(View.VISIBLE);
                tvAlertBanThree.setVisibility(View.GONE);
                break;
            default:
                tvAlertBanEver.setVisibility(View.GONE);
                tvAlertBanThree.setVisibility(View.GONE);
                mBtnLogin.setEnabled(true);
        }

        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        instance=this;
        tvTitle.setText("");
        btnFacebook.setOnClickListener(view -> onFacebookClick(view));
        mRegister.setOnClickListener(view -> onRegisterClick(view));
        mTvForgetPassWord.setOnClickListener(view -> onForgetPasswordClick(view));

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email=mEtAddress.getText().toString();
                // An invalid address shows mLlErrorEmail and stops before any request; a valid one
                // hides an earlier error.
                boolean isEmailValid= InputValidator.isValidEmail(email);
                mLlErrorEmail.setVisibility(isEmailValid?View.GONE:View.VISIBLE);
                if(!isEmailValid)return;

                Map<String,String> params=new HashMap<>();
                params.put("username",email);
                params.put("password",mEtPassword.getEditableText().toString());
                // Sends the token stored under "token_new", the same value the rank request and
                // IMAWebViewActivity read.
                params.put("device_token", ShareprefrenceUtil.getInstance(getApplicationContext()).getString("token_new"));

                String url="https://www.appstore.example/home/user/emailLogin";
                HttpClient.getInstance(LoginActivity.this).postForm(url, null, params, new HttpCallback() {
                    @Override
                    public void onSuccess(int responseCode, String response) {
                        super.onSuccess(responseCode, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            if(status==1){
                                // On the first login, carry the device's rank over to the user account
                                if(!ShareprefrenceUtil.getInstance(LoginActivity.this).getBoolean("isFirstLoginOrSign")) {
                                    // The payload pairs the account's userId from the login
                                    // response with this device's token.
                                    JSONObject param=new JSONObject();
                                    try {
                                        param.put("user_id",jsonObject.optString("userId"));
                                        param.put("device_token", ShareprefrenceUtil.getInstance(LoginActivity.this).getString("token_new"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    HttpClient.getInstance(LoginActivity.this).postJson("https://api.market.appstore.example:8080/storeapi/h5game/inheritRankV2",null,param.toString(), new HttpCallback() {
                                        @Override
                                        public void onSuccess(int responseCode, String response) {
                                            super.onSuccess(responseCode, response);
                                            // The flag is set only when this request succeeds, so
                                            // after a failure the next successful login sends it
                                            // again.
                                            ShareprefrenceUtil.getInstance(LoginActivity.this).putBoolean("isFirstLoginOrSign",true);
                                        }
                                    });
                                }

                                // Stores the raw response for later reads through RegisterPrefs,
                                // such as getUserId.
                                RegisterPrefs.saveRegisterJson(LoginActivity.this,response);
                                // A sticky event stays held by EventBus, so subscribers that
                                // register after this activity finishes still receive it.
                                EventBus.getDefault().postSticky(new LoginEvent());
                                LoginActivity.this.finish();
                            }
                            else if(jsonObject.optInt("status")==0){
                                ToastUtil.makeText(getApplicationContext(),"Password error！",0).show();
                            }else if(jsonObject.optInt("status")==2){
                                ToastUtil.makeText(getApplicationContext(),"This username is not registered！",0).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);

                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the animated finish replaces the default one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtil.finishActivityWithAnim(LoginActivity.this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
