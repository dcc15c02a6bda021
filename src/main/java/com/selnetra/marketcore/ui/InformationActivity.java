/*
 * Shows the "My Information" screen, which has a title and a back button. initViews runs after
 * ButterKnife.bind because it uses the bound views. Both the back button and the hardware back key
 * close the screen through AppUtil.finishActivityWithAnim, so the same exit animation plays either
 * way.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.AppUtil;

public class InformationActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_black)
    ImageView iv_black;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tv_title.setText("My Information");
        iv_black.setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_black:
                AppUtil.finishActivityWithAnim(InformationActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtil.finishActivityWithAnim(InformationActivity.this);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
