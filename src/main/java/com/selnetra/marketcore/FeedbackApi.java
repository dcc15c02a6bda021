/*
 * Sends user feedback. Three builder methods put the type, device token, content and game id, and
 * optionally an email and an image, into a JSON object and hand its string to sendFeedback.
 * sendFeedback parses that string again, adds the registration token from RegisterPrefs through
 * the application context, logs a copy without either token, and posts the body through
 * HttpClient. The reply's "error" and "msg" fields decide which callback method runs.
 */
package com.selnetra.marketcore;

import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackApi {
    /**
     * Instances hold no state besides TAG, so creating a fresh one for each use is enough.
     */
    public static FeedbackApi create() {
        return new FeedbackApi();
    }

    final String TAG = "RetrofitHttp";

    public void submitFeedback(String device_token, int game_id, int type, String content, final ReloadErrorCallback callback) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);//反馈类型
            jsonObject.put("device_token", device_token);
            jsonObject.put("content", content);//反馈内容
            jsonObject.put("game_id", game_id);//游戏ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body built here does not yet hold "token"; sendFeedback adds it.
        sendFeedback(jsonObject.toString(), callback);
    }





    public void submitFeedbackWithEmail(String device_token, int game_id, int type, String content,String email, final ReloadErrorCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);//反馈类型
            jsonObject.put("device_token", device_token);
            jsonObject.put("content", content);//反馈内容
            jsonObject.put("email",email);
            jsonObject.put("game_id", game_id);//游戏ID
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendFeedback(jsonObject.toString(), callback);
    }

    public void submitFeedbackWithImage(String device_token, int game_id, int type, String content,String email,String img,final ReloadErrorCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);//反馈类型
            jsonObject.put("device_token", device_token);
            jsonObject.put("content", content);//反馈内容
            jsonObject.put("email",email);
            jsonObject.put("game_id", game_id);//游戏ID
            // img is sent as a plain string field in the JSON body; no file upload takes place
            // here.
            jsonObject.put("img",img);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendFeedback(jsonObject.toString(), callback);
    }


    /**
     * Takes an already serialized JSON string rather than a JSONObject, so the builder methods and
     * any other caller share one path that adds the token.
     */
    public void sendFeedback(String jsonData, final ReloadErrorCallback callback) {

        // the logged copy leaves the tokens out
        String logData = "";
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (RegisterPrefs.hasRegisterJson(MyApplication.appContext)) {
                // A device without saved registration data still gets a "token" key, set to the
                // empty string, so the field is present in every body that parses.
                jsonObject.put("token", RegisterPrefs.getToken(MyApplication.appContext));
            } else {
                jsonObject.put("token", "");
            }

            // jsonData is serialized before the removals below. The body that is sent therefore
            // keeps both tokens, and only the logged copy loses them.
            jsonData = jsonObject.toString();
            jsonObject.remove("token");
            jsonObject.remove("device_token");
            logData = jsonObject.toString();
        } catch (JSONException e) {
            // If the string cannot be parsed, jsonData is sent unchanged and the log line is
            // empty.
            e.printStackTrace();
        }


        LogUtil.log("用户反馈请求参数", logData);

        HttpClient.getInstance(MyApplication.appContext).postJson(ApiConstants.FEEDBACK_URL,null,jsonData, new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(data);
                    // optString returns "" for a missing field, so a reply without "error" takes
                    // the failure branch.
                    if (jsonObject.optString("error").equalsIgnoreCase("0")) {
                        callback.onReload();
                    } else {
                        // The code and message come from the body; for example,
                        // {"error":"2","msg":"x"} gives onError(2, "x").
                        callback.onError(Integer.parseInt(jsonObject.optString("error")), jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not JSON reports the HttpClient code and the parser's
                    // message.
                    callback.onError(code, e.getMessage());
                }


            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);

                callback.onError(code, error);

            }
        });

    }
}
