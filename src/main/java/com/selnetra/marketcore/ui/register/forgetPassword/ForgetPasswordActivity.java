/*
 * Lets the user ask for a password-reset mail by username. A tap on the next button checks the
 * entered name with InputValidator. A valid name is posted as a form field and a confirmation
 * dialog opens at once, while an invalid name only shows a toast. The back icon and the dialog's
 * second option both finish the activity.
 */
package com.selnetra.marketcore.ui.register.forgetPassword;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.utils.InputValidator;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends Activity {
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the inflated content and fails if one is absent.
        setContentView(R.layout.activity_forgetpassword);
        ButterKnife.bind(this);
        tvTitle.setText("Reset Password");
        ivBlack.setOnClickListener(v -> finish());
        btnNext.setOnClickListener(v -> {
            if (InputValidator.isValidUsername(etAddress.getEditableText().toString())) {
                Map<String, String> params = new HashMap<>();
                params.put("username", etAddress.getEditableText().toString());
                HttpClient.getInstance(this).postForm("https://www.store.example/home/user/sendResetPasswordMail", null, params, new HttpCallback() {
                    @Override
                    public void onSuccess(int errorCode, String error) {
                        super.onSuccess(errorCode, error);
                    }
                });
                // The confirmation dialog is shown without waiting for the server response
                Dialog dialog = new Dialog(ForgetPasswordActivity.this, R.style.dialog);
                // The dialog can't be dismissed by tapping outside it, so the user has to pick one
                // of its two options.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.dialog_resetpassowrd);
                dialog.show();
                // These lookups go through the dialog window and only work after setContentView
                // above, because the ids belong to the dialog layout, not the activity.
                TextView mTvSure = dialog.getWindow().findViewById(R.id.tv_Sure);
                TextView mTvGoLogin = dialog.getWindow().findViewById(R.id.tv_GoLogin);
                mTvSure.setOnClickListener(v1 -> dialog.cancel());
                // Unlike the confirm option, which only closes the dialog and leaves the user on
                // this screen, this one also finishes the activity and returns to the screen that
                // started it.
                mTvGoLogin.setOnClickListener(v12 -> {
                    dialog.cancel();
                    finish();
                });
            } else {
                Toast.makeText(getApplicationContext(), R.string.Username_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
