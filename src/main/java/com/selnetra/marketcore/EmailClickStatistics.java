/*
 * Reports a click at a given app position to the store's statistics endpoint. It builds a JSON
 * body from the stored device token, the phone language and the position, posts it through the
 * shared HttpClient, and only logs the outcome.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailClickStatistics {

    public static void reportEmailClick(Context context, String pos) {
        final String url = "https://api.appstore.example:8080/storeapi/statistics/emailClick";
        // The token comes from shared preferences under "token_new", the same key the search and
        // reply requests read.
        String token=ShareprefrenceUtil.getInstance(context).getString("token_new");
        String language= PhoneInfo.getLanguage(context);
        JSONObject json = new JSONObject();
        try {
            json.put("language",language);
            json.put("token",token);
            json.put("positions", pos);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.log("统计用户APP不同地方的点击,参数：", json.toString());
        LogUtil.log("统计用户APP不同地方的点击,接口地址：",url);
        // No headers are passed, and neither callback reports back to the caller, so the report is
        // fire-and-forget.
        HttpClient.getInstance(context).postJson(url, null, json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                LogUtil.log("统计用户不同地方的点击：", "Success");
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                LogUtil.log("统计用户APP不同地方的点击：", "code " + code + "msg" + msg);
            }
        });
    }


}
