/*
 * Fetches the list of pushed games for the current user and hands the games and a count to a
 * GameListIntCallback. loadPushGames prefers the registration token over the token_new preference
 * when registration data exists. It posts that token as user_token through HttpClient, and parses
 * the reply with Gson only after checking its error field.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;
import com.selnetra.marketcore.bean.pushGameInfo.PushGameInfoListBean;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PushGamePresenter {
    /**
     * Set only by create; the request reads preferences and the HttpClient through it.
     */
    private Context context;

    public static PushGamePresenter create(Context context) {
        PushGamePresenter presenter = new PushGamePresenter();
        presenter.context = context;
        return presenter;
    }

    /**
     * 加载推送游戏列表
     */
    public void loadPushGames(final GameListIntCallback callback) {
        JSONObject jsonObject = new JSONObject();

        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        if (RegisterPrefs.hasRegisterJson(context)) {
            token = RegisterPrefs.getToken(context);
        }

        try {
            jsonObject.put("user_token", token);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request still goes out.
            e.printStackTrace();
            LogUtil.log("推送游戏列表", "33 JSON生成错误");
        }

        LogUtil.log("推送游戏列表", " JSON String:" + jsonObject.toString());

        HttpClient.getInstance(context).postJson(ApiConstants.PUSH_GAME_LIST_URL,
                null, jsonObject.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        super.onSuccess(code, msg);
                        LogUtil.log("推送游戏列表", "成功 code:" + code + "  content:" + msg);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // An unparseable body, or an error other than "0" (ignoring case), gives
                        // code 666 with a generic message and drops the server's text.
                        if (jsonObject != null && jsonObject.optString("error").equalsIgnoreCase("0")) {
                            PushGameInfoListBean response = new Gson().fromJson(msg, PushGameInfoListBean.class);
                            // Both the data list and the number field come from the same parsed
                            // response.
                            callback.onLoaded(response.getData(),response.getNumber());
                        } else {
                            callback.onError(666, "Json解析失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        LogUtil.log("推送游戏列表", "失败 code:" + code + "  msg:" + msg);
                        // Transport failures forward the client's code and message unchanged.
                        callback.onError(code, msg);
                    }
                });
    }
}
