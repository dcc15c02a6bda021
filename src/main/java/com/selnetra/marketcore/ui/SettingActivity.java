/*
 * Shows a settings screen with the cache size, clears the cache on tap, and toggles auto-install.
 * After clearing, the label shows a cleaning text and the size is read again one second later; a
 * delivered sticky ClearCacheEvent also sets the label after one second. The switch writes its
 * state to both ApiConstants.autoInstall and the preference "auto_install". The back arrow and the
 * back key both close the screen with the shared animation.
 */
package com.selnetra.marketcore.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selnetra.marketcore.R;
import com.selnetra.marketcore.bean.EventBean.ClearCacheEvent;
import com.selnetra.marketcore.Logger;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.CacheManager;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.view.SwithButton.SwitchButton;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_black)
    ImageView iv_black;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_cacheSize)
    LinearLayout ll_cacheSize;
    @BindView(R.id.tv_cacheSize)
    TextView tv_cacheSize;
    @BindView(R.id.sb_auto_install)
    SwitchButton sb_auto_install;

    /**
     * Puts up the cleaning text, calls CacheManager to clear, then reads the size 1000 ms later
     * instead of right after clearCache returns.
     */
    private void clearCache(View view) {
        tv_cacheSize.setText(getResources().getString(R.string.Cleaning));
        CacheManager.getInstance().clearCache(this);
        new Handler().postDelayed(this::refreshCacheSize, 1000);
    }

    private void updateCacheSize(ClearCacheEvent event) {
        tv_cacheSize.setText(event.getCacheSize());
    }

    /**
     * setChecked runs before the listener is attached, so loading the stored value is not written
     * back as a change.
     */
    private void initSwitch() {
        tv_cacheSize.setText(CacheManager.getInstance().getCacheSize(this));
        sb_auto_install.setChecked(ApiConstants.autoInstall);
        sb_auto_install.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                Logger.error("test", "改变了:" + isChecked);
                // Updates the in-memory flag and the stored preference together, so the two stay
                // in step.
                ApiConstants.autoInstall = isChecked;
                ShareprefrenceUtil.getInstance(SettingActivity.this).put("auto_install",isChecked);

            }
        });
    }

    private void initViews() {
        iv_black.setOnClickListener(this);
        tv_title.setText(getResources().getString(R.string.Settings));
        ll_cacheSize.setOnClickListener(view -> clearCache(view));
    }

    private void refreshCacheSize() {
        tv_cacheSize.setText(CacheManager.getInstance().getCacheSize(this));
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is routed here; the cache row has its own lambda.
        switch (v.getId()) {
            case R.id.iv_black:
                AppUtil.finishActivityWithAnim(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
        initSwitch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ClearCacheEvent event) {
        new Handler().postDelayed(() -> updateCacheSize(event), 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same animated finish as the back arrow and is consumed; other
        // keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtil.finishActivityWithAnim(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingScreen");
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, "SettingScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingScreen");
        MobclickAgent.onResume(this);
        TCAgent.onPageStart(this, "SettingScreen");
    }

}
