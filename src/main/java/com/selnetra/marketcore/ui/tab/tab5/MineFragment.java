/*
 * Runs the profile tab. It shows logged-in or logged-out details from RegisterPrefs, the user's
 * coin points, cache size and app version, and lets a registered user change the avatar. onCreate
 * registers with EventBus and onCreateView binds the views. onViewCreated then runs initView,
 * which parses the stored token JSON into currentUser, rebuilds the preset icon list, wires click
 * listeners, refreshes the user section and requests points. A camera or gallery avatar moves
 * through onActivityResult as request 1 or 2, then request 3 for the crop, and is finally
 * uploaded. A preset avatar comes back as an IconBean event and is posted with type 1. Logout,
 * login, badge and coin-task events arrive through the EventBus subscribers.
 */
package com.selnetra.marketcore.ui.tab.tab5;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.CoinPresenter;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.google.gson.Gson;
import com.selnetra.marketcore.PointsCallback;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RedDotManager;
import com.selnetra.marketcore.adapter.Community.IconDefaultAdapter;
import com.selnetra.marketcore.bean.Community.IconBean;
import com.selnetra.marketcore.bean.EventBean.CoinTaskCompleteEvent;
import com.selnetra.marketcore.bean.EventBean.LoginEvent;
import com.selnetra.marketcore.bean.EventBean.LoginoutEvent;
import com.selnetra.marketcore.bean.EventBean.RedEvent;
import com.selnetra.marketcore.bean.token.tokenBean;
import com.selnetra.marketcore.ui.DownLoadActivity;
import com.selnetra.marketcore.ui.LoginActivity;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.coins.CoinStoreActivity;
import com.selnetra.marketcore.ui.coins.InviteActivity;
import com.selnetra.marketcore.ui.coins.SigninTaskActivity;
import com.selnetra.marketcore.ui.coins.TaskCoinActivity;
import com.selnetra.marketcore.ui.feedback.AppFeedbackActivity;
import com.selnetra.marketcore.ui.register.RegisterActivity;
import com.selnetra.marketcore.utils.AppUtil;
import com.selnetra.marketcore.utils.CacheManager;
import com.selnetra.marketcore.utils.DateDiffUtil;
import com.selnetra.marketcore.utils.GridSpacingItemDecoration;
import com.selnetra.marketcore.utils.ImageUtils;
import com.selnetra.marketcore.utils.PopupDialog;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.VerifiedBadgeSpan;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the views wired by hand in initView, and PointsCallback so that
 * CoinPresenter can hand back the coin total.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, PointsCallback {
    /**
     * ButterKnife fills these views in onCreateView; they stay null until then and are safe to
     * touch from onViewCreated onward.
     */
    @BindView(R.id.iv_mine_icon)
    ImageView ivMineIcon;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_register_detail)
    LinearLayout llRegisterDetail;
    @BindView(R.id.tv_nebula)
    TextView tvNebula;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_aboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_logout)
    LinearLayout llLogout;
    @BindView(R.id.ll_clearCache)
    LinearLayout mLlclearCache;
    @BindView(R.id.iv_red)
    ImageView ivRed;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.btn_edit)
    Button btnEdit;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_my_cache)
    TextView tvMyCache;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.ll_about)
    LinearLayout llAbout;
    @BindView(R.id.tv_myCoins)
    TextView tvMyCoins;
    @BindView(R.id.ll_coinStore)
    LinearLayout llCoinStore;
    @BindView(R.id.ll_sign_up)
    LinearLayout llSignUp;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;

    @BindView(R.id.ll_sginIn)
    LinearLayout mLlSginIn;
    /**
     * Static, so every instance shares it. It is set only in initView, and refreshUserInfo and
     * clearUserInfo read it, so initView must run before either of them.
     */
    private static tokenBean currentUser;
    /**
     * Output URI of the crop step. The crop-intent builders set it and request 3 in
     * onActivityResult reads it back.
     */
    Uri photoUri;
    /**
     * File path behind photoUri. It is compressed and uploaded once the crop returns.
     */
    private String imagePath;
    PackageManager packageManager;
    /**
     * Preset-icon grid popup from showDefaultIconPicker. onEvent(IconBean) dismisses it when an
     * icon is chosen.
     */
    PopupDialog popupDialog;
    /**
     * The sixteen preset avatars, rebuilt by loadIconList and shown by IconDefaultAdapter.
     */
    private List<IconBean> iconList = new ArrayList<>();
    /**
     * Sent as "type" with avatar updates: 1 for a preset icon, 2 for a camera or gallery image.
     */
    private int iconType;

    public MineFragment() {

    }

    /**
     * Multiplies dp by the screen density. For example, density 2.0 and 200 dp give 400.0, which
     * callers cast to 400 px. Needs an attached context.
     */
    private float dpToPx(int dp) {
        Resources resources = getContext().getResources();
        float scale = resources.getDisplayMetrics().density;
        return scale * dp;
    }

    /**
     * Builds a 1:1 crop request for a gallery image, writing the result to cutcamera.png in
     * external storage. Returns null on IOException, and onActivityResult then launches no crop.
     */
    private Intent buildCropIntentFromUri(Uri sourceUri) {
        Intent intent = null;
        File file = null;
        Uri photoUri = null;
        try {
            intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Any earlier crop result is deleted before a fresh empty target file is created.
            file = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            photoUri = Uri.fromFile(file);
            // The local shadows the field, so the field is assigned explicitly; request 3 reads
            // this.photoUri after the crop app returns.
            this.photoUri = photoUri;
            imagePath = ImageUtils.getImagePath(getActivity(), photoUri);
            //设置可以裁剪
            intent.putExtra("crop", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", (int) dpToPx(200));
            intent.putExtra("outputY", (int) dpToPx(200));
            intent.putExtra("scale", true);
            // The crop result is written to EXTRA_OUTPUT instead of being returned in the result
            // intent, so request 3 reads from photoUri rather than from data.
            intent.putExtra("return-data", false);
            if (sourceUri != null) {
                intent.setDataAndType(sourceUri, "image/*");
            }
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return intent;
    }

    /**
     * Same crop request as buildCropIntentFromUri, but the source is a file built from a directory
     * and a name. It is used for the camera's output.png in the external cache dir.
     */
    private Intent buildCropIntentFromFile(String srcPath, String srcFileName) {
        Intent intent = null;
        File file = null;
        Uri photoUri = null;
        try {
            file = new File(Environment.getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            intent = new Intent("com.android.camera.action.CROP");

            File srcFile = new File(srcPath, srcFileName);
            Uri sourceUri = Uri.fromFile(srcFile);

            photoUri = Uri.fromFile(file);
            this.photoUri = photoUri;
            imagePath = ImageUtils.getImagePath(getActivity(), photoUri);

            //设置可以裁剪
            intent.putExtra("crop", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", (int) dpToPx(200));
            intent.putExtra("outputY", (int) dpToPx(200));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (sourceUri != null) {
                intent.setDataAndType(sourceUri, "image/*");
            }
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                imagePath = ImageUtils.getImagePath(getActivity(), photoUri);
            }
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return intent;
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private q.rorbin.badgeview.Badge badgeView;

    /**
     * Opens the coin store screen.
     */
    @OnClick
    public void onViewClicked() {
        CoinStoreActivity.start(getContext());
    }

    /**
     * Sends each coin-related row to its screen by view id.
     */
    @OnClick({R.id.ll_sign_up, R.id.ll_invite, R.id.ll_task})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sign_up:
                SigninTaskActivity.start(getActivity());
                break;
            case R.id.ll_invite:
                InviteActivity.start(getActivity());
                break;
            case R.id.ll_task:
                TaskCoinActivity.start(getActivity());
                break;
        }
    }

    /**
     * Login prompt dialog with two choices, register or log in. Each choice starts its activity
     * with the app's animation, then closes the dialog.
     */
    public static class MyDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View v = inflater.inflate(R.layout.dialog_login, null);
            TextView tv_signIn = v.findViewById(R.id.tv_signIn);
            TextView tv_LogIn = v.findViewById(R.id.tv_LogIn);
            // A plain Dialog with the app's dialog style and no title bar; it can be dismissed by
            // touching outside.
            Dialog dialog = new Dialog(getActivity(), R.style.dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(true);
            // The lambdas capture the dialog so the chosen action can dismiss it after starting
            // the activity.
            tv_signIn.setOnClickListener(v2 -> goToRegister(dialog, v2));
            tv_LogIn.setOnClickListener(v1 -> goToLogin(dialog, v1));
            return dialog;
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = super.onCreateView(inflater, container, savedInstanceState);
            return view;
        }

        private void goToRegister(Dialog dialog, View v) {
            AppUtil.startActivityWithAnim(getActivity(), RegisterActivity.class);
            dialog.dismiss();
        }

        private void goToLogin(Dialog dialog, View v) {
            AppUtil.startActivityWithAnim(getActivity(), LoginActivity.class);
            dialog.dismiss();
        }
    }


    /**
     * Closes the logout confirmation without posting any event.
     */
    private static void cancelDialog(Dialog d, View v) {
        d.cancel();
    }


    /**
     * Shows a centered popup holding a 4-column grid of the preset icons, keeps it in the field so
     * onEvent(IconBean) can close it, closes the chooser it was opened from, and dims the activity
     * window.
     */
    private void showDefaultIconPicker(PopupDialog popupDialog, View view) {
        this.popupDialog = new PopupDialog.Builder()
                .setContext(getActivity())
                .setLayoutId(R.layout.recyclerview)  //设置view布局文件
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT) //设置弹出框宽度
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)  //设置弹出框高度
                .setFocusable(true)  //获取焦点
                .setOutsideTouchable(true)   //在弹出框以外的区域是否可以点击
                .setDimActivity(getActivity(), 0.3f)  //设置弹出后activity的暗度
                .build()   //创建窗口
                .show(R.layout.fragment_mine, Gravity.CENTER, 0, 0);  //显示窗口
        RecyclerView recyclerView = (RecyclerView) this.popupDialog.findViewById(R.id.rv);
        IconDefaultAdapter adapter = new IconDefaultAdapter(getContext(), iconList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The spacing is 15 dp in pixels; for example, density 3.0 gives 45 px between cells.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, (int) dpToPx(15), true));

        // This is the parameter, the bottom chooser, not the field, because the parameter shadows
        // the field.
        popupDialog.dismiss();
        // Sets the activity window alpha to 0.3 while the grid is shown.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Uploads a custom avatar file as a multipart request with iconId, token and type. Request 3
     * calls it with an empty iconId and iconType 2. Both callbacks only defer to HttpCallback.
     */
    private void uploadUserIcon(String iconId, int iconType, String fileName) {
        HashMap<String, Object> postParams = new HashMap<>();
        postParams.put("iconId", iconId);
        postParams.put("token", RegisterPrefs.getToken(getActivity()));
        postParams.put("type", iconType);
        HttpClient.getInstance(getActivity()).uploadFile(getActivity(), "https://www.market.example/home/user/editUserIcon", postParams, new File(fileName), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Hides the badge only if one exists.
     */
    private void hideBadge() {
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }

    /**
     * Static, so it receives the dialog. Posts LoginoutEvent, which this fragment's
     * onEvent(LoginoutEvent) handles on the main thread by clearing the user section, then closes
     * the dialog.
     */
    private static void confirmLogout(Dialog d, View v) {
        EventBus.getDefault().post(new LoginoutEvent());
        d.cancel();
    }

    /**
     * Opens the gallery (request 2) and closes the chooser popup.
     */
    private void onPickImageClicked(PopupDialog popupDialog, View view) {
        pickImage();
        popupDialog.dismiss();
    }

    /**
     * Parses the stored token JSON into currentUser and shows its avatar and nickname. Fills the
     * cache and version labels, wires click listeners, then lays out the login state and asks for
     * points. refreshUserInfo needs currentUser, so the parse must come first.
     */
    private void initView() {
        Gson jsonParser = new Gson();
        currentUser = jsonParser.fromJson(RegisterPrefs.getTokenJson(getContext()), tokenBean.class);
        Glide.with(getContext()).load(currentUser.getHeadIcon()).into(ivMineIcon);
        tvNickName.setText(currentUser.getNickName());
        loadIconList();
        btnLogin.setOnClickListener(this);

        // The cache label is set only when the size text differs from "0.0Byte"; otherwise it
        // keeps its layout text.
        if (!CacheManager.getInstance().getCacheSize(getContext()).equals("0.0Byte")) {
            tvMyCache.setText(CacheManager.getInstance().getCacheSize(getContext()));
        }
        mLlclearCache.setOnClickListener(this);
        packageManager = getContext().getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // Produces "<app name> V<versionName>". If the package lookup fails, the exception is
            // only logged and the label keeps its layout text.
            mTvVersion.setText(getResources().getString(R.string.app_name) + " V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        ivMineIcon.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        refreshUserInfo();
        llLogout.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        llAboutUs.setOnClickListener(this);
        btnEdit.setOnClickListener(this);

        loadPoints();
    }

    /**
     * Launches the camera (request 1) and closes the chooser popup.
     */
    private void onTakePhotoClicked(PopupDialog popupDialog, View view) {
        takePhoto();
        popupDialog.dismiss();
    }

    /**
     * Asks CoinPresenter for the user's points; the result arrives in onPointsLoaded or
     * onPointsError. Called from initView, refreshUserInfo, clearUserInfo, onResume and
     * CoinTaskCompleteEvent.
     */
    private void loadPoints() {
        CoinPresenter.create(getActivity()).requestUserPoints(this);

    }

    /**
     * When the user is registered, fetches the server's head icon and loads it into the avatar
     * view, replacing the one from the token. It then rebuilds the preset list with ids 1 to 16,
     * paired with the icon_1 to icon_16 drawables. Each id is what onEvent(IconBean) later sends
     * as iconId.
     */
    private void loadIconList() {
        String access_token = RegisterPrefs.getToken(getActivity());
        if (RegisterPrefs.hasRegisterJson(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("token", RegisterPrefs.getToken(getActivity()));
            // The reply is parsed as a JSON object with a string "head_icon". A parse failure or
            // missing key is caught and only logged, leaving the current avatar.
            HttpClient.getInstance(getActivity()).postForm("https://www.market.example/home/user/getHeadIcon", null, params, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg) {
                    super.onSuccess(code, msg);
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        Glide.with(getActivity()).load(jsonObject.getString("head_icon")).into(ivMineIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

        // The list is a field on an instance that survives view recreation, so without clearing,
        // each initView would append another sixteen entries.
        iconList.clear();
        IconBean iconBean = new IconBean();
        iconBean.setIconId(1);
        iconBean.setIcon(R.drawable.icon_1);
        iconList.add(iconBean);

        iconBean = new IconBean();
        iconBean.setIconId(2);
        iconBean.setIcon(R.drawable.icon_2);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(3);
        iconBean.setIcon(R.drawable.icon_3);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(4);
        iconBean.setIcon(R.drawable.icon_4);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(5);
        iconBean.setIcon(R.drawable.icon_5);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(6);
        iconBean.setIcon(R.drawable.icon_6);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(7);
        iconBean.setIcon(R.drawable.icon_7);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(8);
        iconBean.setIcon(R.drawable.icon_8);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(9);
        iconBean.setIcon(R.drawable.icon_9);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(10);
        iconBean.setIcon(R.drawable.icon_10);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(11);
        iconBean.setIcon(R.drawable.icon_11);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(12);
        iconBean.setIcon(R.drawable.icon_12);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(13);
        iconBean.setIcon(R.drawable.icon_13);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(14);
        iconBean.setIcon(R.drawable.icon_14);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(15);
        iconBean.setIcon(R.drawable.icon_15);
        iconList.add(iconBean);


        iconBean = new IconBean();
        iconBean.setIconId(16);
        iconBean.setIcon(R.drawable.icon_16);
        iconList.add(iconBean);

    }

    /**
     * Switches the layout between the registered and unregistered states. Registered users get
     * name, integral, a time value from the creation time, their stored icon, logout and edit
     * controls, and a points reload. Unregistered users get the nickname and login button, with
     * details, logout and edit hidden.
     */
    private void refreshUserInfo() {
        if (RegisterPrefs.hasRegisterJson(getContext())) {
            tvNickName.setVisibility(TextView.GONE);
            tvNickName.setText(currentUser.getNickName());
            btnLogin.setVisibility(Button.GONE);
            llRegisterDetail.setVisibility(LinearLayout.VISIBLE);
            String content = RegisterPrefs.getName(getContext());
            SpannableString spannableContent = new SpannableString(content);
            if (RegisterPrefs.isUserTypeOne(getContext())) {
                // Appends a placeholder character and replaces it with the badge span. For name
                // "abc", content is "abc/" with length 4, so the span covers index 3 to 4, the
                // "/".
                content = RegisterPrefs.getName(getContext()) + "/";
                spannableContent = new SpannableString(content);
                spannableContent.setSpan(new VerifiedBadgeSpan(getContext(), R.drawable.ic_v), content.length() - 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            tvName.setText(spannableContent);
            tvNebula.setText(RegisterPrefs.getIntegral(getContext()));
            tvTime.setText(DateDiffUtil.getRemainingTime(RegisterPrefs.getCreateTime(getContext())));
            Glide.with(getActivity()).load(RegisterPrefs.getUserIcon(getActivity())).into(ivMineIcon);
            llLogout.setVisibility(LinearLayout.VISIBLE);
            btnEdit.setVisibility(Button.VISIBLE);
            loadPoints();
        } else {
            tvNickName.setVisibility(TextView.VISIBLE);

            btnLogin.setVisibility(Button.VISIBLE);
            llRegisterDetail.setVisibility(LinearLayout.GONE);
            llLogout.setVisibility(LinearLayout.GONE);

            // Sets the placeholder as the view's background; the image source set earlier by Glide
            // is not cleared here.
            ivMineIcon.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.ic_my));
            btnEdit.setVisibility(Button.GONE);
        }
    }

    /**
     * Logs out locally: blanks the stored register JSON through both ShareprefrenceUtil and
     * RegisterPrefs, clears the news red dot, switches to the logged-out layout, reloads the
     * token's head icon from currentUser, and refreshes points.
     */
    private void clearUserInfo() {
        ShareprefrenceUtil shareprefrenceUtil = ShareprefrenceUtil.getInstance(getContext());
        shareprefrenceUtil.saveString("", "register_json");
        tvNickName.setVisibility(TextView.VISIBLE);
        RedDotManager.clearNewsRed(getContext());
        RegisterPrefs.saveRegisterJson(getContext(), "");
        llRegisterDetail.setVisibility(LinearLayout.GONE);
        //登出按钮不见
        llLogout.setVisibility(LinearLayout.GONE);
        //显示登录按钮
        btnLogin.setVisibility(Button.VISIBLE);
        tvName.setText("");
        Glide.with(getContext()).load(currentUser.getHeadIcon()).into(ivMineIcon);
        btnEdit.setVisibility(Button.GONE);
        loadPoints();
    }

    /**
     * Recreates an empty output.png in the external cache dir, launches the camera to write into
     * it, and uses request 1. onActivityResult case 1 reads the same directory and name, so the
     * two must stay in sync. If file creation fails, the error is only logged and the camera still
     * opens.
     */
    private void takePhoto() {
        File photo = new File(getActivity().getExternalCacheDir(), "output.png");
        try {
            if (photo.exists()) {
                photo.delete();
            }
            photo.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();

        }
        Uri imageUri = Uri.fromFile(photo);
        /*** 开启一个意图，打开相机应用程序并获得图片 */
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Lets the user pick any image. The chosen URI comes back through data.getData() under request
     * 2.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * Runs after a cache clear and shows the new size, or an empty label when the size text is
     * "0.0Byte".
     */
    private void updateCacheText() {
        if (!CacheManager.getInstance().getCacheSize(getContext()).equals("0.0Byte")) {
            tvMyCache.setText(CacheManager.getInstance().getCacheSize(getContext()));
        } else {
            tvMyCache.setText("");
        }
    }


    /**
     * Posted by confirmLogout; clears the user section.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginoutEvent event) {
        clearUserInfo();

    }

    /**
     * Sticky, so a LoginEvent posted earlier is delivered during register() in onCreate, before
     * ButterKnife has bound views. The tvNickName check skips that case, and initView's
     * refreshUserInfo covers it later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (tvNickName != null) {
            refreshUserInfo();
        }
    }

    /**
     * Fired when a preset grid item is chosen. Closes the grid popup, shows the drawable at once,
     * and posts iconId, token and type as a form. For preset 7 the form holds iconId "7" and type
     * "1". Relies on popupDialog having been shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(IconBean iconBean) {
        popupDialog.dismiss();
        Glide.with(getActivity()).load(iconBean.getIcon()).into(ivMineIcon);
        iconType = 1;
        Map<String, String> params = new HashMap<>();
        params.put("iconId", "" + iconBean.getIconId());
        params.put("token", RegisterPrefs.getToken(getActivity()));
        params.put("type", "" + iconType);
        HttpClient.getInstance(getActivity()).postForm("https://www.market.example/home/user/editUserIcon", null, params, new HttpCallback() {
        });
    }


    /**
     * Types 2 and 3 both hide the badge; other types are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(RedEvent event) {
        switch (event.getType()) {
            case 2:
                hideBadge();
                break;
            case 3:
                if (badgeView != null) {
                    badgeView.hide(false);
                }
                break;
        }

    }

    /**
     * Refreshes the coin total after a coin task finishes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CoinTaskCompleteEvent event) {
        loadPoints();
    }

    /**
     * Runs the avatar chain for RESULT_OK only. Requests 1 (camera) and 2 (gallery) build a crop
     * intent and relaunch it as request 3. Request 3 shows the cropped image and uploads it. Any
     * other result code ends the chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = null;
            switch (requestCode) {
                case 1:
                    iconType = 2;
                    // Camera output is read from the cache-dir file that takePhoto created.
                    File file = getActivity().getExternalCacheDir();
                    intent = buildCropIntentFromFile(file.getPath(), "output.png");
                    break;

                case 2:
                    iconType = 2;
                    // Gallery result URI; it becomes the crop source.
                    Uri uri = data.getData();
                    intent = buildCropIntentFromUri(uri);
                    break;

                case 3:
                    // try-with-resources closes the stream whether decoding succeeds or fails.
                    try (InputStream in = getActivity().getContentResolver().openInputStream(photoUri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        ivMineIcon.setImageBitmap(bitmap);
                        // iconId is empty because this is a custom image, and iconType is still 2
                        // from the step that started the crop. The return skips the relaunch
                        // below; after an IOException, intent is null, so nothing is launched
                        // either.
                        uploadUserIcon("", iconType, ImageUtils.compressImage(imagePath, imagePath, 30));
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
            // Null when no case built an intent, or when a crop builder failed.
            if (intent != null) {
                startActivityForResult(intent, 3);
            }
        }

    }

    /**
     * initView needs the views ButterKnife bound in onCreateView, so it runs here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }


    /**
     * Registration spans onCreate to onDestroy, so events can arrive while no view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment container attaches the returned view.
        final View parent = View.inflate(getActivity(), R.layout.fragment_mine, null);
        ButterKnife.bind(this, parent);
        return parent;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Refreshes points each time the tab resumes, so spending elsewhere is reflected.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadPoints();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the views wired in initView. The avatar chooser opens only for registered users, and
     * the login screen only for unregistered ones.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_aboutUs:
                AppUtil.startActivityWithAnim(getActivity(), AboutUsActivity.class);
                break;
            case R.id.iv_mine_icon:
                if (RegisterPrefs.hasRegisterJson(getContext())) {
                    // Bottom popup offering camera, gallery or preset icons; each handler closes
                    // this popup.
                    PopupDialog popup = new PopupDialog.Builder()
                            .setContext(getContext())
                            .setLayoutId(R.layout.popup_chooseicon)  //设置view布局文件
                            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT) //设置弹出框宽度
                            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)  //设置弹出框高度
                            .setFocusable(true)  //获取焦点
                            .setOutsideTouchable(true)   //在弹出框以外的区域是否可以点击
                            .setDimActivity(getActivity(), 0.3f)  //设置弹出后activity的暗度
                            .build()   //创建窗口
                            .show(R.layout.fragment_mine, Gravity.BOTTOM, 0, 0);  //显示窗口
                    LinearLayout ll_camera = (LinearLayout) popup.findViewById(R.id.ll_camera);
                    LinearLayout ll_select = (LinearLayout) popup.findViewById(R.id.ll_select);
                    LinearLayout ll_default = (LinearLayout) popup.findViewById(R.id.ll_default);
                    ll_camera.setOnClickListener(v1 -> onTakePhotoClicked(popup, v1));
                    ll_select.setOnClickListener(v1 -> onPickImageClicked(popup, v1));
                    ll_default.setOnClickListener(v1 -> showDefaultIconPicker(popup, v1));
                }
                break;
            case R.id.btn_login:
                if (!RegisterPrefs.hasRegisterJson(getContext())) {
                    // Records a stats event with code "18" before opening login.
                    StatsUtil.saveStaticInfo(getContext(), "18");
                    AppUtil.startActivityWithAnim(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_clearCache:
                tvMyCache.setText(getResources().getString(R.string.Cleaning));
                CacheManager.getInstance().clearCache(getContext());
                // Handler() uses the calling (main) thread's looper, so updateCacheText runs on
                // the UI thread 1000 ms after the clear, while the label shows the cleaning text.
                new Handler().postDelayed((Runnable) this::updateCacheText, 1000);
                break;
            case R.id.ll_logout: {
                StatsUtil.saveStaticInfo(getContext(), "22");
                // Confirmation dialog that outside touches cannot close; only the two buttons
                // close it.
                final Dialog d = new Dialog(getContext(), R.style.dialog);
                d.setCanceledOnTouchOutside(false);
                d.setContentView(R.layout.dialog_signout);
                d.show();
                // The buttons are looked up after setContentView so they exist in the dialog
                // window.
                Button btn_yes = d.getWindow().findViewById(R.id.btn_yes);
                Button btn_no = d.getWindow().findViewById(R.id.btn_no);
                btn_yes.setOnClickListener(v2 -> confirmLogout(d, v2));
                btn_no.setOnClickListener(v3 -> cancelDialog(d, v3));
                break;
            }
            case R.id.ll_download:
                StatsUtil.trackMyDownload(getContext());
                AppUtil.startActivityWithAnim(getActivity(), DownLoadActivity.class);
                break;
            case R.id.btn_edit:
                AppUtil.startActivityWithAnim(getActivity(), EditActivity.class);
                break;
            case R.id.ll_feedback:
                AppUtil.startActivityWithAnim(getActivity(), AppFeedbackActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the total as plain text, for example 120 becomes "120".
     */
    @Override
    public void onPointsLoaded(int points) {
        Log.d("MineFragment", "获取用户积分数成功: ");
        tvMyCoins.setText(points + "");
    }

    /**
     * Only logs; the coin label keeps its previous value.
     */
    @Override
    public void onPointsError(int code, String msg) {
        Log.d("MineFragment", "获取用户积分数失败: " + "code:" + code + "  msg" + msg);
    }
}
