/*
 * Home tab fragment. It shows the user's avatar, name and coin count, hosts four child list
 * fragments, offers a daily sign-in dialog and acts on finished downloads. onViewCreated registers
 * with EventBus, asks CoinPresenter for sign-in status, fills the header and adds the child
 * fragments. The status comes back through showSignInDialog or onLoginError, and login, logout and
 * coin-task events refresh the header. A download listener stays registered from onCreate to
 * onDestroy and routes each finished file: the stored game zip is unpacked and launched, other
 * zips open the detail screen, and other files are installed.
 */
package com.selnetra.marketcore.ui.tab.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.CoinPresenter;
import com.selnetra.marketcore.DownloadListener2;
import com.selnetra.marketcore.DownloadListener2.DownloadError;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.google.gson.Gson;
import com.selnetra.marketcore.LoginCallback;
import com.selnetra.marketcore.PointsCallback;
import com.selnetra.marketcore.ProgressCallbackAdapter;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.RetryErrorCallback;
import com.selnetra.marketcore.bean.EventBean.CoinTaskCompleteEvent;
import com.selnetra.marketcore.bean.EventBean.LoginEvent;
import com.selnetra.marketcore.bean.EventBean.LoginoutEvent;
import com.selnetra.marketcore.bean.token.tokenBean;
import com.selnetra.marketcore.ui.AppDetailActivity;
import com.selnetra.marketcore.ui.HomeItemFragment;
import com.selnetra.marketcore.ui.HomeRecommendFragment;
import com.selnetra.marketcore.ui.base.BaseFragment;
import com.selnetra.marketcore.ui.coins.CoinsTaskFactory;
import com.selnetra.marketcore.ui.tab.WebGameActivity;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.DownloadReporter;
import com.selnetra.marketcore.utils.FileUtils;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;
import com.selnetra.marketcore.utils.UnzipTask;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.FileDownloader;
import com.selnetra.marketcore.view.Dialog.SignInDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFragment extends BaseFragment implements RetryErrorCallback, PointsCallback, LoginCallback {

    @BindView(R.id.iv_simple_user_head)
    ImageView ivSimpleUserHead;
    @BindView(R.id.tv_simple_user_name)
    TextView tvSimpleUserName;
    @BindView(R.id.tv_simple_coin_num)
    TextView tvSimpleCoinNum;

    private int tabIndex = 0;
    private int pageIndex = 1;

    List<String> pendingItems = new ArrayList<>();
    List<String> completedItems = new ArrayList<>();

    /**
     * The streak is reduced modulo 7 to a day in a weekly cycle, so a streak of 9 gives day 2.
     * Signing sends days = day + 1, with 25 gold when day is 6 and 5 gold otherwise. For example,
     * a streak of 13 gives day 6, which sends days 7 and 25 gold. The dialog is shown only while
     * the fragment has a context.
     */
    private void showSignInDialog(Integer integer) {
        int day = integer % 7;
        Log.d("APPFragemnt", "连续签到天数:  " + day);
        if (getContext() != null) {
            SignInDialog dialog = new SignInDialog(getContext(), R.style.dialog, day);
            dialog.setListener(new SignInDialog.SignInListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onTask() {

                }

                @Override
                public void onSign() {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("device_token", ShareprefrenceUtil.getInstance(getContext()).getString("token_new"));
                        // An unregistered user sends an empty token; the device token is always
                        // included.
                        String token = "";
                        if (RegisterPrefs.hasRegisterJson(getContext())) {
                            token = RegisterPrefs.getToken(getContext());
                        }
                        jsonObject.put("token", token);
                        jsonObject.put("days", day + 1);
                        jsonObject.put("type", CoinsTaskFactory.createSignInTaskType1().getType());
                        jsonObject.put("gold", day == 6 ? 25 : 5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CoinPresenter.create(getContext()).signIn(jsonObject);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Created with an empty argument bundle.
     */
    public static AppFragment newInstance() {
        Bundle args = new Bundle();
        AppFragment fragment = new AppFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The four children are created first, but they are thrown away if the container already holds
     * a fragment.
     */
    private void loadHomeFragments() {

        HomeRecommendFragment homerecommend = HomeRecommendFragment.newInstance();
        HomeItemFragment hothomefragment = HomeItemFragment.newInstance("HOT");
        HomeItemFragment newhomefragment = HomeItemFragment.newInstance("NEW");
        HomeItemFragment trenhomefragment = HomeItemFragment.newInstance("TRENDING");

        // Any fragment already in fg_home_hot, such as one the child manager kept after the view
        // was recreated, stops the add so the children are not stacked twice.
        if (getChildFragmentManager().findFragmentById(R.id.fg_home_hot) != null) {
            return;
        }
        // The containers are filled as follows: "HOT" goes into fg_home_hot, "NEW" into
        // fg_home_update, "TRENDING" into fg_home_new, and the recommendation fragment into
        // fg_game_rc_user.
        getChildFragmentManager().beginTransaction().add(R.id.fg_home_hot, hothomefragment)
                .add(R.id.fg_home_update, newhomefragment)
                .add(R.id.fg_home_new, trenhomefragment)
                .add(R.id.fg_game_rc_user, homerecommend)
                .commit();
    }

    /**
     * Sends the stored token, or an empty one if the user is unregistered. The reply comes back
     * through LoginCallback as showSignInDialog(streak, is_sign) or onLoginError.
     */
    private void loadSignInStatus() {
        String token = "";
        if (RegisterPrefs.hasRegisterJson(getContext())) {
            token = RegisterPrefs.getToken(getContext());
        }
        CoinPresenter.create(getContext()).login(token, this);
    }

    /**
     * First fills the header from the stored token JSON parsed with Gson. If a register JSON
     * exists, it then fetches the avatar URL from the server and replaces the name with that
     * JSON's "name". In that case the coin count is requested twice.
     */
    private void initUserInfo() {
        LogUtil.log("AppFragment", "初始TOP");
        Gson jsonParser = new Gson();
        tokenBean send = jsonParser.fromJson(RegisterPrefs.getTokenJson(getContext()), tokenBean.class);
        Glide.with(this).load(send.getHeadIcon()).into(ivSimpleUserHead);
        tvSimpleUserName.setText(send.getNickName());
        refreshCoinCount();

        if (RegisterPrefs.hasRegisterJson(getActivity())) {
            Map<String, String> maps = new HashMap<>();
            maps.put("token", RegisterPrefs.getToken(getActivity()));
            HttpClient.getInstance(getActivity()).postForm("https://www.funzone.example/home/user/getHeadIcon", null, maps, new HttpCallback() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    super.onSuccess(statusCode, content);
                    try {
                        JSONObject mJsonObjectPath = new JSONObject(content);
                        // Loads the avatar from the "head_icon" field of the reply; any parse or
                        // load failure is printed and ignored.
                        Glide.with(getActivity()).load(mJsonObjectPath.getString("head_icon")).into(ivSimpleUserHead);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });

            String userjson = RegisterPrefs.getRegisterJson(getActivity());
            try {
                JSONObject register = new JSONObject(userjson);
                // optString returns "" when "name" is absent, which leaves the name view empty.
                String name = register.optString("name");
                tvSimpleUserName.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            refreshCoinCount();
        }
    }


    /**
     * The result arrives in onPointsLoaded or onPointsError.
     */
    private void refreshCoinCount() {
        CoinPresenter.create(getActivity()).requestUserPoints(this);
    }


    @Override
    public void onRetry() {

    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    public void showSignInDialog(Integer integer, int is_sign) {
        // The dialog opens only when is_sign equals 1; any other value does nothing.
        if (is_sign == 1)
            showSignInDialog(integer);
    }

    @Override
    public void onLoginError(Integer code, String message) {
        Log.d("APPFragment", "getWeekSignInFail: ");
    }

    @Override
    public void onPointsError(int code, String message) {

    }

    @Override
    public void onPointsLoaded(int coins) {
        // The count is turned into a string because setText(int) would treat it as a resource id.
        tvSimpleCoinNum.setText(coins + "");
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so it keeps receiving downloads between
        // onDestroyView and onDestroy.
        FileDownloader.addListener(downloadListener);
    }

    private DownloadListener2 downloadListener = new ProgressCallbackAdapter() {

        @Override
        public void onPending(DownloadTask task) {
        }

        @Override
        public void onProgress(DownloadTask task, float downloadSeed, long downloadCount) {
            LogUtil.log("下载速度", "downloadSeed:"+downloadSeed+"   " + DownloadReporter.getInstance().getSpeedRecord(task.getUrl()).toString());
        }

        @Override
        public void onRetry(DownloadTask task, int retryCount) {

        }

        @Override
        public void onError(String url, DownloadTask task, DownloadError error) {
            String errorCode = error.getErrorCode();

            error.getDescription();

            // Errors other than cancelled, paused, network and timeout count as final: the
            // download is cancelled and removed from the downloader. Those four kinds are left in
            // place.
            if (!DownloadError.ERROR_CANCELLED.equals(errorCode)
                    && !DownloadError.ERROR_PAUSED.equals(errorCode)
                    && !DownloadError.ERROR_NETWORK.equals(errorCode)
                    && !DownloadError.ERROR_TIMEOUT.equals(errorCode)) {
                FileDownloader.cancel(url, true, null);
                FileDownloader.remove(url);
            }
            error.getCause();

            error.getMessage();
        }

        @Override
        public void onStart(DownloadTask task) {
        }

        @Override
        public void onConnected(DownloadTask task) {
            // Speed tracking starts on connect and stops on pause or completion; the speed is
            // reported when the download completes.
            DownloadReporter.getInstance().startTracking(task);
        }

        @Override
        public void onPaused(DownloadTask task) {
            DownloadReporter.getInstance().stopTracking(task);
        }

        @Override
        public void onCompleted(DownloadTask task) {
            DownloadReporter.getInstance().stopTracking(task);
            StatsUtil.reportDownloadSpeedFor(task);
            // A task whose status is 8 is only removed from the downloader; any other status goes
            // on to be reported and routed.
            if (task.getStatus() == 8) {
                FileDownloader.remove(task.getUrl());
            } else {

                String name = task.getFileName();
                // Strips the extension, so "snake.zip" becomes "snake". The file name must contain
                // a dot, or substring throws.
                final String newName = name.substring(0, name.lastIndexOf("."));
                StatsUtil.reportDownloadCompleted(getActivity(), newName);
                // Takes the text after the last dot of the URL, for example "zip" from
                // ".../snake.zip". The comparison below is case-sensitive.
                String s = task.getUrl().substring(task.getUrl().lastIndexOf(".") + 1);

                if ("zip".equals(s)) {
                    // Only the zip whose URL equals the stored "GAMEURL" is treated as the game.
                    if (task.getUrl().equals(ShareprefrenceUtil.getInstance(getContext()).getString("GAMEURL"))) {
                        // The zip is expected in DOWNLOAD_DIR under the last segment of its URL.
                        File zipFile = new File(ApiConstants.DOWNLOAD_DIR + "/" + task.getUrl().substring(task.getUrl().lastIndexOf("/") + 1));
                        ShareprefrenceUtil.getInstance(getContext()).putString(newName, "GAMENAME");
                        // Unpacks into the files directory, where WebGameActivity looks for the
                        // game folder and its index.html. When unpacking finishes, the game is
                        // launched with the stored "GAMESCORE" as its "score" extra.
                        UnzipTask.unzip(zipFile.toString(), FileUtils.getFilesDirPath(getContext()), new UnzipTask.UnzipCallback() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onComplete() {
                                StatsUtil.saveStaticInfo(getActivity(), "93");
                                Intent intent = new Intent(getActivity(), WebGameActivity.class);
                                intent.putExtra("score", ShareprefrenceUtil.getInstance(getContext()).getString("GAMESCORE"));
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        // Any other zip opens the detail screen, with the stripped file name
                        // passed as "pkg".
                        intent.putExtra("pkg", newName);
                        intent.setClass(getActivity(), AppDetailActivity.class);
                        AppFragment.this.getActivity().startActivity(intent);
                    }

                } else {

                    // Non-zip files whose name contains "(mod)" are not installed here.
                    if (task.getFileName().contains("(mod)"))
                        return;
                    PackageUtils.installApk(getActivity(), task.getFilePath(), newName);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app, container, false);
        ButterKnife.bind(AppFragment.this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileDownloader.removeListener(downloadListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated; EventBus throws if a subscriber registers
        // twice, so each new view needs this unregister first.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky events posted before registration are still delivered when the fragment registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CoinTaskCompleteEvent event) {
        refreshCoinCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LoginEvent event) {
        initUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginoutEvent event) {
        ShareprefrenceUtil.getInstance(getContext()).putString("", "register_json");
        // Clears the saved channel and writes to the "register_json" preference, then rebuilds the
        // header from whatever registration data remains.
        RegisterPrefs.saveChannel(getContext(), "");
        if (RegisterPrefs.hasRegisterJson(getActivity())) {
            LogUtil.log("APPFFF", "我执行了吗");
        }
        initUserInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing for this tab; onResume starts it again.
        MobclickAgent.onPageEnd("Main_Tab1Screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Main_Tab1Screen");

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers first so that sticky events can arrive, then requests sign-in status, fills
        // the header and adds the child fragments.
        EventBus.getDefault().register(this);
        loadSignInStatus();
        initUserInfo();
        loadHomeFragments();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }


}
