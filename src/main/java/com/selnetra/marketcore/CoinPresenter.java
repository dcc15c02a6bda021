/*
 * Drives the coin-reward flow: fetching the user's gold balance, loading daily task types, logging
 * in to the coin service, and posting gold awards or sign-ins. Public builder methods assemble a
 * JSON body that includes the device token from preferences. They hand it to a post method, which
 * sends it through HttpClient and parses the reply's error field. The presenter is itself a
 * RetryErrorCallback and LoginCallback: addGold and signIn pass this, whose retry and error
 * handlers do nothing, and as a login callback it opens a SignInDialog on the stored Context. A
 * successful sign-in also posts a CoinTaskCompleteEvent on the default EventBus.
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.selnetra.marketcore.bean.Coins.CoinWeekSignCaseBean;
import com.selnetra.marketcore.bean.Coins.DailyTaskCaseListBean;
import com.selnetra.marketcore.bean.EventBean.CoinTaskCompleteEvent;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.view.Dialog.SignInDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinPresenter implements RetryErrorCallback, LoginCallback {

    /**
     * Assigned only in create; the public no-argument constructor leaves it null. Every request
     * and the sign-in dialog use it.
     */
    private Context context;
    /**
     * Log tag used by postUserPoints.
     */
    final String tag = "CoinPresenter";

    public CoinPresenter() {
    }

    public static CoinPresenter create(Context context) {
        CoinPresenter presenter = new CoinPresenter();
        presenter.context = context;
        return presenter;
    }

    /**
     * Serves as the callback for addGold and signIn, so success of those calls has no effect here
     * beyond the event posted in postSignIn.
     */
    @Override
    public void onRetry() {
    }

    /**
     * Errors from addGold and signIn are likewise ignored.
     */
    @Override
    public void onError(int code, String msg) {

    }

    public void requestUserPoints(final PointsCallback callback) {
        JSONObject jsonObject = new JSONObject();

        // Unlike the follow presenters, the token stays an empty string when no registration data
        // exists; the preference token is sent separately as device_token.
        String token = "";
        if (RegisterPrefs.hasRegisterJson(context)) {
            token = RegisterPrefs.getToken(context);
        }
        try {
            jsonObject.put("token", token);
            jsonObject.put("device_token", ShareprefrenceUtil.getInstance(context).getString("token_new"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postUserPoints(jsonObject, callback);
    }

    @Override
    public void showSignInDialog(Integer weekNum, int is_sign) {
        // A value of 1 opens the dialog with the week count from the login reply; any other value
        // shows nothing.
        if (is_sign == 1) {
            //要在此显示签到的dialog
            SignInDialog dialog = new SignInDialog(context, weekNum);
            dialog.show();
        }
    }

    @Override
    public void onLoginError(Integer code, String msg) {
    }

    public void loadDailyTasks(String type, final StringListCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The type argument is sent under the key token, alongside the device token.
            jsonObject.put("token", type);
            jsonObject.put("device_token", ShareprefrenceUtil.getInstance(context).getString("token_new"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(context).postJson(ApiConstants.DAILY_TASK_URL, null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(msg);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Success needs an error field of "0", ignoring case. Otherwise the server's msg
                // is reported with code 666, or the raw body when the reply wasn't JSON.
                if (jsonObject != null && jsonObject.optString("error").equalsIgnoreCase("0")) {
                    DailyTaskCaseListBean list = new Gson().fromJson(msg, DailyTaskCaseListBean.class);
                    List<String> tasks = new ArrayList<>();
                    // A null type list becomes an empty list, so the callback never receives null
                    // tasks; the friend value is passed as parsed.
                    if (list.getType() != null) {
                        tasks.addAll(list.getType());
                    }
                    callback.onLoaded(tasks, list.getFriend());
                } else {
                    callback.onError(666, jsonObject != null ? jsonObject.optString("msg") : msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                callback.onError(code, msg);
            }
        });
    }

    /**
     * Wraps the token and the device token; the caller's LoginCallback then receives either the
     * sign-in state or the error.
     */
    public void login(String token, LoginCallback loginCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", token);
            jsonObject.put("device_token", ShareprefrenceUtil.getInstance(context).getString("token_new"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        postLogin(jsonObject, loginCallback);
    }

    /**
     * Awards gold with this presenter as the callback, so the outcome shows only through the
     * CoinTaskCompleteEvent on success.
     */
    public void addGold(String token, String type, int gold) {
        addGoldWithCallback(token, type, gold, this);
    }

    public void addGoldWithCallback(String token, String type, int gold, RetryErrorCallback retryErrorCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_token", ShareprefrenceUtil.getInstance(context).getString("token_new"));
            jsonObject.put("type", type);
            jsonObject.put("gold", gold);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postSignIn(jsonObject, retryErrorCallback);
    }

    /**
     * The body is sent exactly as given, without the device token that addGoldWithCallback adds.
     */
    public void signIn(JSONObject signGisson) {
        postSignIn(signGisson, this);
    }

    public void postSignIn(JSONObject signGisson, final RetryErrorCallback callback) {

        LogUtil.log("金币签到请求参数/", signGisson.toString());

        HttpClient.getInstance(context).postJson(ApiConstants.COIN_SIGN_URL, null, signGisson.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);

                LogUtil.log("金币签到请求成功/", msg);

                try {
                    JSONObject jsonObject = new JSONObject(msg);

                    // The event is posted before onRetry, so subscribers see completion even when
                    // the callback is this presenter's empty handler.
                    if (jsonObject.optString("error").equalsIgnoreCase("0")) {
                        EventBus.getDefault().post(new CoinTaskCompleteEvent());
                        callback.onRetry();
                    } else {
                        // Server-side rejections use code -1 while an unparseable body uses 666,
                        // so callers can tell the two apart.
                        callback.onError(-1, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(666, "每日任务完成返回的字符串JSON解析错误");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                callback.onError(code, msg);
            }
        });
    }

    public void postUserPoints(JSONObject jsonObject, final PointsCallback callback) {
        HttpClient.getInstance(context).postJson(ApiConstants.USER_GOLD_URL, null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);

                    if (jsonObject.optString("error").equalsIgnoreCase("0")) {
                        // optInt yields 0 when gold is missing or not numeric, so a reply without
                        // the field reports a zero balance rather than an error.
                        int points = jsonObject.optInt("gold");
                        callback.onPointsLoaded(points);
                        Log.d(tag, "onSuccess: ");
                    } else {
                        callback.onPointsError(666, jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onPointsError(666, "用户积分数据失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                callback.onPointsError(code, msg);
            }
        });
    }

    public void postLogin(JSONObject jsonObject, final LoginCallback callback) {

        LogUtil.log("金币登陆参数/", jsonObject.toString());

        //发起登陆请求
        HttpClient.getInstance(context).postJson(ApiConstants.COIN_LOGIN_URL, null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                LogUtil.log("金币登陆成功/", msg);
                try {
                    JSONObject jsonObject = new JSONObject(msg);

                    // A successful login parses the week sign-in state and hands days and is_sign
                    // to showSignInDialog. A server rejection uses code 123 with the server's msg,
                    // and an unparseable body passes the raw text with 666.
                    if (jsonObject.optString("error").equalsIgnoreCase("0")) {
                        CoinWeekSignCaseBean result = new Gson().fromJson(msg, CoinWeekSignCaseBean.class);
                        callback.showSignInDialog(result.getDays(), result.getIs_sign());
                    } else {
                        callback.onLoginError(123, jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoginError(666, msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);

                callback.onLoginError(code, msg);
            }
        });
    }

}
