/*
 * Queries the server for badge state and uploads short log codes, each as a static call taking a
 * Context and a listener. loadRedPoint returns a single flag, and loadRedPointStatus returns three
 * flags read from a data object. uploadLog posts a code to a fixed address rather than to one from
 * ApiConstants. The three methods differ in which token they send and in how they read the error
 * field, so each keeps its own success test.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RedPointApi {

    public static void loadRedPoint(Context context, final RedPointListener callback){
        JSONObject jsonObject = new JSONObject();
        String token = RegisterPrefs.getToken(context);
        // With no registration token the method returns at once, and neither callback method is
        // ever invoked.
        if(token.isEmpty()){
            return;
        }

        try {
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson(ApiConstants.RED_POINT_URL, null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {
                    JSONObject json = new JSONObject(content);
                    // optInt returns 0 when error is missing, so a reply without that field counts
                    // as success; redPoint likewise defaults to false.
                    if(json.optInt("error") == 0) {
                        boolean hasRedPoint = json.optBoolean("redPoint");
                        callback.onRedPointResult(hasRedPoint);
                    } else {
                        // Every failure path here uses code 1; the body, the exception text or the
                        // client message carries the detail.
                        callback.onRedPointError(1, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onRedPointError(1,e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                callback.onRedPointError(1,msg);
            }
        });
    }

    public static void loadRedPointStatus(Context context, final ThreeFlagCallback callback){
        JSONObject jsonObject = new JSONObject();

        String language = PhoneInfo.getLanguage(context);
        // This call sends the token_new preference, not the registration token that loadRedPoint
        // uses.
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");

        try {
            jsonObject.put("token", token);
            jsonObject.put("language", language);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson(ApiConstants.RED_POINT_STATUS_URL, null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtil.log("红点参数/", content);
                try {
                    JSONObject json = new JSONObject(content);
                    if(json.optInt("error") == 0) {
                        JSONObject dataJson = (JSONObject) json.get("data");
                        // getBoolean throws when new, gif or news is missing or not boolean. That
                        // lands in the catch below with code 1.
                        boolean bugNew = dataJson.getBoolean("new");
                        boolean hasGif = dataJson.getBoolean("gif");
                        boolean isOnSale = dataJson.getBoolean("news");

                        callback.onFlagsChanged(bugNew,hasGif,isOnSale);
                    } else {
                        // Here the server's own error value becomes the callback code.
                        callback.onError(json.optInt("error"), content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(1,e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                callback.onError(1,msg);
            }
        });
    }

    public static void uploadLog(Context context, String logCode, final ActionErrorCallback callback) {
        JSONObject jsonObject = new JSONObject();

        // The registration token is sent even when empty, since unlike loadRedPoint there is no
        // early return.
        String token = RegisterPrefs.getToken(context);

        try {
            jsonObject.put("token", token);
            jsonObject.put("msg", logCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.log("打点上传参数/", jsonObject.toString());

        HttpClient.getInstance(context).postJson("https://api.market.example:8080/marketapi/public/communityLog", null, jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtil.log("打点成功上传/", content);
                try {
                    JSONObject json = new JSONObject(content);
                    // Success requires the exact string "0". A missing error field therefore
                    // counts as failure here, the reverse of the optInt checks above.
                    if(json.optString("error").equals("0")) {
                        // onRetry is the success signal given to the ActionErrorCallback in this
                        // call.
                        callback.onRetry();
                    } else {
                        callback.onError(1, content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onError(1,e.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                callback.onError(1,msg);
            }
        });
    }
}
