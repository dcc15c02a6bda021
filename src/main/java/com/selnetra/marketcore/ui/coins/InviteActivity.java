/*
 * Invite screen that builds a share link from stored identifiers, shows invite progress, and lets
 * the user copy the link or open another installed app. onCreate binds views, shows zero progress,
 * then runs initData. initData picks the link form and asks CoinPresenter for daily task data,
 * with this activity as the StringListCallback. onLoaded feeds the returned invite count into
 * updateProgress. The click handlers read shareUrl, so they use the value built in initData.
 */
package com.selnetra.marketcore.ui.coins;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selnetra.marketcore.R;
import com.google.gson.Gson;
import com.selnetra.marketcore.CoinPresenter;
import com.selnetra.marketcore.PackageUtil;
import com.selnetra.marketcore.StringListCallback;
import com.selnetra.marketcore.bean.token.tokenBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.ToastUtil;

import java.util.List;

import org.litepal.LitePalApplication;

public class InviteActivity extends BaseActivity implements StringListCallback {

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
    @BindView(R.id.btn_invite_share)
    Button btnInviteShare;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.rl_share_expand)
    RelativeLayout rlShareExpand;
    @BindView(R.id.et_clipboard)
    EditText etClipboard;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_success_alert)
    TextView tvSuccessAlert;
    @BindView(R.id.instagram)
    ImageView instagram;
    @BindView(R.id.plusg)
    ImageView plusg;
    @BindView(R.id.iv_youtube)
    ImageView ivYoutube;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_twitter)
    ImageView ivTwitter;

    /**
     * Default link, used until initData replaces it with a link that ends in the device key or the
     * account token.
     */
    private String shareUrl = "http://www.appstore.example/free-hack-android-mod-apk-games-download/";

    public static void start(Context from) {
        from.startActivity(new Intent(from, InviteActivity.class));
    }


    /**
     * Static, so it is shared across instances and outlives the activity. It is parsed in initData
     * only when registration data exists, and it is not read elsewhere in this class.
     */
    private static tokenBean userToken;

    /**
     * Puts content on the system clipboard as plain text labelled invite, replacing whatever was
     * there.
     */
    private void copyToClipboard(String content) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("invite", content);
        cmb.setPrimaryClip(clipData);
    }

    private void afterCopy() {

    }

    /**
     * Opens the installed app by package name. title and link are not used here, so the link
     * reaches the other app only through the clipboard, which share fills first. A launch failure
     * is printed and ignored; a missing app shows a toast instead.
     */
    private void shareToApp(String packageName, String title, String link) {
        if (PackageUtil.isAppInstalled(this, packageName)) {
            try {
                PackageUtil.launchApp(this, packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, getString(R.string.app_uninstall));
        }
    }

    private void share(String packageName) {
        copyToClipboard(shareUrl);
        shareToApp(packageName, "sharep", shareUrl);
    }

    /**
     * Caps the count at 100, shows it as num/100 and shows the reward as twice the capped count.
     * For example, 37 shows 37/100 and 74, while 150 shows 100/100 and 200.
     */
    private void updateProgress(int num) {
        if (num >= 100) num = 100;
        tvCoinsPro.setText(num + "/" + 100);
        tvRewardNum.setText("" + (num * 2));
    }

    /**
     * Shows the stored device key, replaced by the account token when registration data exists.
     */
    private void showUserId() {
        String key = ShareprefrenceUtil.getInstance(this).getString("token_new");
        String user = key;
        if (RegisterPrefs.hasRegisterJson(this))
            user = RegisterPrefs.getToken(this);
        tvUserId.setText(user);
    }

    private void initData() {
        // Stops the link field from taking focus, so the user cannot edit it by typing.
        etClipboard.setFocusableInTouchMode(false);
        etClipboard.setFocusable(false);
        tvTitle.setText(getString(R.string.task_details));

        String deiviceKey = ShareprefrenceUtil.getInstance(this).getString("token_new");
        String userid = "";

        // Without registration the link ends with the device key and userid stays empty. The
        // branch below switches both to the account token, and userid is what loadDailyTasks
        // receives.
        shareUrl = "http://www.appstore.example/free-hack-android-mod-apk-games-download/device_token/" + deiviceKey;
        if (RegisterPrefs.hasRegisterJson(this)) {
            userToken = new Gson().fromJson(RegisterPrefs.getTokenJson(LitePalApplication.getContext()), tokenBean.class);
            userid = RegisterPrefs.getToken(this);
            shareUrl = "http://www.appstore.example/free-hack-android-mod-apk-games-download/token/" + userid;
        }

        // Results arrive later through onLoaded or onError on this activity.
        CoinPresenter.create(this).loadDailyTasks(userid, this);
        showUserId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        // Shows 0/100 and 0 until onLoaded reports the real count.
        updateProgress(0);
        initData();

    }

    @Override
    public void onLoaded(List<String> tasks, Integer invitePro) {
        updateProgress(invitePro);
    }

    @Override
    public void onError(int err, String msg) {

    }


    @OnClick(R.id.iv_black)
    public void onViewClicked() {
        finish();
    }

    /**
     * The share button reveals the panel, fills it with shareUrl and copies it. Cancel hides the
     * panel. OK copies whatever the field currently holds. Each icon copies shareUrl and opens the
     * app whose package string is passed.
     */
    @OnClick({R.id.btn_invite_share, R.id.btn_cancel, R.id.btn_ok, R.id.instagram, R.id.plusg, R.id.iv_youtube, R.id.iv_facebook, R.id.iv_twitter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_share:
                rlShareExpand.setVisibility(View.VISIBLE);
                etClipboard.setText(shareUrl);
                // Copies from the field rather than from shareUrl directly, so the copied text
                // matches what is shown.
                copyToClipboard(etClipboard.getText().toString());
                afterCopy();
                ToastUtil.show(this, getString(R.string.successfully_copy_clipboard));
                break;
            case R.id.btn_cancel:
                rlShareExpand.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                String content = etClipboard.getText().toString();
                copyToClipboard(content);
                afterCopy();
                ToastUtil.show(this, getString(R.string.successfully_copy_clipboard));
                break;
            case R.id.instagram:
                share("com.proyecto.FeedReader");
                break;
            case R.id.plusg:
                share("com.google.android.apps.plus");
                break;
            case R.id.iv_youtube:
                share("com.google.android.youtube");
                break;
            case R.id.iv_facebook:
                share("com.facebook.creatorapp");
                break;
            case R.id.iv_twitter:
                share("com.twitter.android");
                break;
        }
    }
}
