/*
 * Task list screen showing the user's coin count, avatar, name and each task's progress. In
 * onCreate, loadData asks CoinPresenter for points and for daily task data. It passes the account
 * token when registered and an empty string otherwise. Results come back through onPointsLoaded
 * and onLoaded on this activity, and refreshTasks then marks finished tasks. loadUserInfo fills
 * the avatar and name from the stored token JSON; when registered, it overrides the name and
 * fetches the avatar URL over HTTP.
 */
package com.selnetra.marketcore.ui.coins;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selnetra.marketcore.R;
import com.google.gson.Gson;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.CoinPresenter;
import com.selnetra.marketcore.PointsCallback;
import com.selnetra.marketcore.StringListCallback;
import com.selnetra.marketcore.bean.token.tokenBean;
import com.selnetra.marketcore.ui.base.BaseActivity;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePalApplication;

public class TaskCoinActivity extends BaseActivity implements StringListCallback, PointsCallback {

    @BindView(R.id.btn_sign_up)
    Button btnSignUp;
    @BindView(R.id.tv_task_pro_sign_up)
    TextView tvTaskProSignUp;
    @BindView(R.id.rl_sign_up)
    RelativeLayout rlSignUp;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.tv_task_pro_sign)
    TextView tvTaskProSign;
    @BindView(R.id.rl_sign_in)
    RelativeLayout rlSignIn;
    @BindView(R.id.btn_down_game)
    Button btnDownGame;
    @BindView(R.id.tv_task_pro_downgame)
    TextView tvTaskProDowngame;
    @BindView(R.id.rl_downgame)
    RelativeLayout rlDowngame;
    @BindView(R.id.btn_send_post)
    Button btnSendPost;
    @BindView(R.id.tv_task_pro_post)
    TextView tvTaskProPost;
    @BindView(R.id.rl_post)
    RelativeLayout rlPost;
    @BindView(R.id.btn_invite_friend)
    Button btnInviteFriend;
    @BindView(R.id.tv_task_pro_invite)
    TextView tvTaskProInvite;
    @BindView(R.id.rl_invite)
    RelativeLayout rlInvite;
    @BindView(R.id.iv_black)
    ImageView ivBlack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_photo)
    ImageView ivHeadPhoto;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_coins_num)
    TextView tvCoinsNum;

    final String tag = "TaskCoinActivity";

    public static void start(Context from) {
        from.startActivity(new Intent(from, TaskCoinActivity.class));

    }

    /**
     * Sets the progress text, a completed label and the shape_bg_button_no_enable background. It
     * does not call setEnabled, so callers turn off the row's clickability separately.
     */
    private void setTaskDone(String complete, TextView textView, Button button) {
        textView.setText(complete);
        button.setText(getString(R.string.completed));
        button.setBackgroundResource(R.drawable.shape_bg_button_no_enable);
    }

    /**
     * Same as setTaskDone, but with the undone label and the unpressed background.
     */
    private void setTaskUndone(String complete, TextView textView, Button button) {
        textView.setText(complete);
        button.setText(getString(R.string.undone));
        button.setBackgroundResource(R.drawable.shape_bg_button_unpress);
    }

    /**
     * Sets invite progress first, then marks each listed id as done; ids other than 1, 2 and 3 are
     * ignored. Tasks not in the list keep their current look, so nothing is reset to undone. For
     * example, ids [1, 3] with 40 mark sign-in and post done and show 40/100 for invites.
     */
    private void refreshTasks(List<String> tasks, Integer invitePro) {
        updateInviteProgress(invitePro);
        for (String task : tasks) {
            switch (task) {
                case "1":
                    setTaskDone("1/1", tvTaskProSign, btnSignIn);
                    rlSignIn.setClickable(false);
                    break;
                case "2":
                    setTaskDone("1/1", tvTaskProDowngame, btnDownGame);
                    rlDowngame.setClickable(false);
                    break;
                case "3":
                    setTaskDone("1/1", tvTaskProPost, btnSendPost);
                    rlPost.setClickable(false);
                    break;
            }
        }
    }

    /**
     * At 100 or more the invite task shows as done with 100/100. Below that it shows num/100 in
     * the undone style, so 42 gives 42/100.
     */
    private void updateInviteProgress(int num) {
        if (num >= 100) {
            setTaskDone("100/100", tvTaskProInvite, btnInviteFriend);
        } else {
            setTaskUndone(num + "/" + 100, tvTaskProInvite, btnInviteFriend);
        }
    }


    /**
     * Static, so it is shared across instances; each loadUserInfo call rewrites it.
     */
    private static tokenBean userToken;

    private void loadData() {
        tvTitle.setText(getString(R.string.task));
        // 获取金币数
        CoinPresenter.create(this).requestUserPoints(this);
        //获取任务的完成情况，已注册则传入token，否则传空
        if (RegisterPrefs.hasRegisterJson(this)) {
            // The sign-up task is marked done immediately from local data, without waiting for the
            // server.
            setTaskDone("1/1", tvTaskProSignUp, btnSignUp);
            rlSignUp.setClickable(false);
            String user = RegisterPrefs.getToken(this);
            CoinPresenter.create(this).loadDailyTasks(user, this);
            // Both branches run loadUserInfo and loadDailyTasks; only their order and the token
            // passed differ.
            loadUserInfo();
        } else {
            loadUserInfo();
            CoinPresenter.create(this).loadDailyTasks("", this);
        }
    }


    /**
     * Holds the last task id list from onLoaded. It is cleared before each copy, so ids do not
     * pile up across loads.
     */
    private List<String> completedTasks = new ArrayList<>();


    //头像，昵称
    private void loadUserInfo() {

        // The avatar and nickname come first from the stored token JSON. The registered branch
        // below may then replace both.
        userToken = new Gson().fromJson(RegisterPrefs.getTokenJson(LitePalApplication.getContext()), tokenBean.class);
        Glide.with(this).load(userToken.getHeadIcon())
                .into(ivHeadPhoto);


        tvUserName.setText(userToken.getNickName());

        if (RegisterPrefs.hasRegisterJson(this)) {
            //读取已经注册过的账号信息
            String userInfo = RegisterPrefs.getRegisterJson(this);
            try {
                // A malformed register JSON is only printed, and the nickname from the token
                // stays.
                JSONObject userJson = new JSONObject(userInfo);
                // optString returns an empty string when name is missing, and that empty string
                // then replaces the nickname.
                String name = userJson.optString("name");
                tvUserName.setText(name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //获取头像
            Map<String, String> requestMap = new HashMap<String, String>();
            String currentUid = RegisterPrefs.getToken(this);
            requestMap.put("token", currentUid);

            String url = "https://www.appstore.example/home/user/getHeadIcon";
            // Sends the token as a form field. Only onSuccess is overridden, so a failed request
            // leaves the earlier avatar.
            HttpClient.getInstance(this).postForm(url, null, requestMap, new HttpCallback() {
                @Override
                public void onSuccess(int code, String body) {
                    super.onSuccess(code, body);
                    try {
                        JSONObject json = new JSONObject(body);
                        // getString throws when head_icon is absent. The catch below prints it,
                        // and the earlier avatar stays.
                        String iconUrl = json.getString("head_icon");
                        // Uses the application context for Glide, so the load is not tied to this
                        // activity's lifecycle.
                        Glide.with(getApplicationContext())
                                .load(iconUrl)
                                .into(ivHeadPhoto);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onLoaded(List<String> tasks, Integer invitePro) {
        completedTasks.clear();
        completedTasks.addAll(tasks);
        refreshTasks(completedTasks, invitePro);
    }

    @Override
    public void onError(int err, String msg) {

    }

    @Override
    public void onPointsError(int code, String msg) {

    }

    @Override
    public void onPointsLoaded(int coins) {
        // Shows the coin count as plain text.
        tvCoinsNum.setText("" + coins);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_coin);
        ButterKnife.bind(this);
        loadData();

    }


    /**
     * Only the back icon is bound here; the task rows and buttons have no click handlers in this
     * class.
     */
    @OnClick(R.id.iv_black)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_black:
                finish();
                break;
        }
    }
}
