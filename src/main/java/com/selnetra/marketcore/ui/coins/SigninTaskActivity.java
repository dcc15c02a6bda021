/*
 * Sign-up task screen whose display depends only on whether registration data is stored.
 * refreshState shows 1/1 progress, a reward of 200 and a disabled button when that data exists.
 * Otherwise it shows 0/1, a reward of 0 and an enabled register button. The sign-up button opens
 * RegisterActivity, and the back icon closes this screen.
 */
package com.selnetra.marketcore.ui.coins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.ui.register.RegisterActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.util.ArrayList;

public class SigninTaskActivity extends BaseActivity {

    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.tv_reward_num)
    TextView tvRewardNum;
    @BindView(R.id.tv_coins_pro)
    TextView tvCoinsPro;
    @BindView(R.id.btn_sign_up)
    Button btnSignUp;

    public static void start(Context from) {
        from.startActivity(new Intent(from, SigninTaskActivity.class));
    }


    private void refreshState() {
        tvTitle.setText(getString(R.string.sign_up));
        tvTask.setText(getString(R.string.sign_up));
        if (RegisterPrefs.hasRegisterJson(this)) {
            // Disabling the button stops the user from starting a second registration from this
            // screen.
            btnSignUp.setEnabled(false);
            btnSignUp.setText(getString(R.string.registered));
            tvCoinsPro.setText("1/1");
            tvRewardNum.setText("200");
        } else {
            tvRewardNum.setText("0");
            btnSignUp.setEnabled(true);
            btnSignUp.setText(getString(R.string.register));
            tvCoinsPro.setText("0/1");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_task);
        ButterKnife.bind(this);
        // State is read here in onCreate and again on every resume.
        refreshState();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from RegisterActivity lands here, so the button and counts follow any
        // registration just made.
        refreshState();
    }

    @OnClick({R.id.iv_black, R.id.btn_sign_up})
    public void onViewClicked(View view) {
        ArrayList<String> lists = new ArrayList<>();
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
            case R.id.btn_sign_up:
                // Starts registration without finishing this screen, so the user comes back to it
                // afterwards.
                startActivity(new Intent(this, RegisterActivity.class));
                break;
        }
    }
}
