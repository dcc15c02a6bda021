/*
 * Sends follow, unfollow and followed-list requests for games to the server as JSON posts, and
 * relays each outcome to a callback the caller supplies. Each method picks the user token the same
 * way, builds a small JSON body, logs it and posts it through the shared HttpClient. Replies
 * arrive asynchronously in an anonymous HttpCallback, which maps them onto the caller's callback.
 * The presenter holds only the Context given to create, which every request uses for preferences
 * and the client.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;
import com.selnetra.marketcore.bean.attentionGame.AttentionListBean;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AttentionGamePresenter {

    /**
     * Set only by create; every request reads preferences and the HttpClient through it.
     */
    private Context context;

    public static AttentionGamePresenter create(Context context) {
        AttentionGamePresenter presenter = new AttentionGamePresenter();
        presenter.context = context;
        return presenter;
    }

    /**
     * 关注游戏
     */
    public void followGame(final GameInfo info, final NamedIntCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // The token_new preference is the default. When registration data exists, its token
        // replaces that default, so a registered user is identified by the registration token.
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        if (RegisterPrefs.hasRegisterJson(context)) {
            token = RegisterPrefs.getToken(context);
        }
        try {
            jsonObject.put("game_name", info.getGameName());
            jsonObject.put("game_id", info.getGame_id());
            jsonObject.put("user_token", token);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.log("关注游戏", "33 JSON生成错误");
        }

        LogUtil.log("关注游戏", " JSON String:" + jsonObject.toString());

        // Success reports through onAdded and failure through onRemoved, each passing the message
        // before the code, so the caller tells the outcomes apart by which method fires.
        HttpClient.getInstance(context).postJson(ApiConstants.FOLLOW_GAME_URL,
                null, jsonObject.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        super.onSuccess(code, msg);
                        LogUtil.log("关注游戏", "成功 code:" + code + "  content:" + msg);
                        callback.onAdded(msg,code);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        LogUtil.log("关注游戏", "失败 code:" + code + "  msg:" + msg);
                        callback.onRemoved(msg,code);
                    }
                });
    }

    /**
     * 取消关注游戏
     */
    public void unfollowGame(final GameInfo info, final ActionCallback callback) {
        // Builds the same body as followGame; only the endpoint and the callback methods differ.
        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        if (RegisterPrefs.hasRegisterJson(context)) {
            token = RegisterPrefs.getToken(context);
        }
        try {
            jsonObject.put("game_name", info.getGameName());
            jsonObject.put("game_id", info.getGame_id());
            jsonObject.put("user_token", token);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.log("取消关注游戏", "33 JSON生成错误");
        }

        LogUtil.log("取消关注游戏", " JSON String:" + jsonObject.toString());

        // The reply body is not inspected here: a successful HTTP callback triggers onStart and a
        // failure triggers onStop, and neither the code nor the message is forwarded.
        HttpClient.getInstance(context).postJson(ApiConstants.UNFOLLOW_GAME_URL,
                null, jsonObject.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        super.onSuccess(code, msg);
                        LogUtil.log("取消关注游戏", "成功 code:" + code + "  content:" + msg);
                        callback.onStart();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        LogUtil.log("取消关注游戏", "失败 code:" + code + "  msg:" + msg);
                        callback.onStop();
                    }
                });
    }


    /**
     * 加载关注游戏列表
     */
    public void loadFollowList(final GameInfoListCallback callback) {
        JSONObject jsonObject = new JSONObject();

        // The token is chosen as in the follow methods, but the body carries only user_token.
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        if (RegisterPrefs.hasRegisterJson(context)) {
            token = RegisterPrefs.getToken(context);
        }

        try {
            jsonObject.put("user_token", token);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.log("关注游戏列表", "33 JSON生成错误");
        }

        LogUtil.log("关注游戏列表", " JSON String:" + jsonObject.toString());

        HttpClient.getInstance(context).postJson(ApiConstants.FOLLOW_LIST_URL,
                null, jsonObject.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        super.onSuccess(code, msg);
                        LogUtil.log("关注游戏列表", "成功 code:" + code + "  content:" + msg);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(msg);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Two cases land in the else branch: a body that isn't valid JSON (which
                        // leaves jsonObject null), and an error field other than "0" (compared
                        // ignoring case). Both report the fixed code 666 with a generic message
                        // and drop the server's own text.
                        if (jsonObject != null && jsonObject.optString("error").equalsIgnoreCase("0")) {
                            // Gson parses the raw text a second time into the bean, and only its
                            // data list reaches the callback.
                            AttentionListBean response = new Gson().fromJson(msg, AttentionListBean.class);
                            callback.onLoaded(response.getData());
                        } else {
                            callback.onError(666, "Json解析失败");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        LogUtil.log("关注游戏列表", "失败 code:" + code + "  msg:" + msg);
                        // Transport failures pass the HTTP client's own code and message through
                        // unchanged.
                        callback.onError(code, msg);
                    }
                });
    }


}
