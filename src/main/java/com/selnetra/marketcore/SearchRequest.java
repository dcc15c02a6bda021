/*
 * Static search calls against the store API. Each sends a JSON body with the phone language and
 * the token stored under "token_new" through HttpClient, then hands the Gson-decoded bean to a
 * callback. requestRecommend also checks the response's "error" field and caches the raw JSON
 * under "recommend". The two keyword searches record the keyword with StatsUtil before sending and
 * decode the body without checking that field.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selnetra.marketcore.bean.Search.SearchBean;
import com.selnetra.marketcore.bean.Search.SearchV2Bean;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.JsonCache;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchRequest {
    public static void requestRecommend(final Context context, final SearchCallback callback) {

        String token= ShareprefrenceUtil.getInstance(context).getString("token_new");
        String language=PhoneInfo.getLanguage(context);
        JSONObject json = new JSONObject();
        try {
            json.put("language", language);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(context).postJson(ApiConstants.RECOMMEND_URL,null,json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                try {
                    JSONObject obj = new JSONObject(msg);
                    // optInt defaults to 0, so a response without an "error" field counts as
                    // success. A non-zero value is reported with the HTTP status code and an empty
                    // message.
                    int errorCode = obj.optInt("error",0);
                    if (errorCode != 0) {
                        callback.onError(code, "");
                    } else {
                        Gson jsonParser = new Gson();
                        SearchBean searchBean = jsonParser.fromJson(msg, SearchBean.class);
                        // The cache is written before the callback, with a lifetime argument of 30
                        // * 60 = 1800. It stores the parsed JSONObject rather than the bean.
                        JsonCache.getInstance(context).put("recommend", obj, 30 * 60);
                        callback.onLoaded(searchBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(code, "");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                callback.onError(code, msg);
            }
        });
    }

    public static void requestSearchWithType(final Context context, String key,int page,int type, final SearchV2Callback callback) {
        // The keyword is tracked before the request is sent, so it is counted even when the search
        // fails.
        StatsUtil.trackSearchKeyword(context,key);
        String language=PhoneInfo.getLanguage(context);
        JSONObject json = new JSONObject();
        String token= ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            json.put("language", language);
            json.put("key_word", key);
            // page and type are sent as given, with no range check here.
            json.put("page", page);
            json.put("type", type);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(context).postJson(ApiConstants.SEARCH_WITH_TYPE_URL,null,json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                Gson jsonParser = new Gson();
                SearchV2Bean searchV2Bean = null;
                try {
                    // Unlike requestRecommend, this does not check the "error" field, so a
                    // server-side error body is still decoded and delivered through onLoaded.
                    searchV2Bean = jsonParser.fromJson(msg, SearchV2Bean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    // Decoding failures use code 1 with an empty message, which keeps them apart
                    // from HTTP status codes.
                    callback.onError(1,"");
                    return;
                }
                callback.onLoaded(searchV2Bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // The transport message gets a prefix before being passed on, whereas
                // requestRecommend forwards it as is.
                callback.onError(code,"请求有误!msg----\n"+msg);
            }
        });

    }
    /**
     * Same flow as requestSearchWithType, but without page and type and sent to SEARCH_URL.
     */
    public static void requestSearch(final Context context, String key, final SearchV2Callback callback) {
        StatsUtil.trackSearchKeyword(context,key);
        String language=PhoneInfo.getLanguage(context);
        JSONObject json = new JSONObject();
        String token= ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            json.put("language", language);
            json.put("key_word", key);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(context).postJson(ApiConstants.SEARCH_URL,null,json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                super.onSuccess(code, msg);
                Gson jsonParser = new Gson();
                SearchV2Bean searchV2Bean = null;
                try {
                    searchV2Bean = jsonParser.fromJson(msg, SearchV2Bean.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    callback.onError(1,"");
                    return;
                }
                callback.onLoaded(searchV2Bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                callback.onError(code,"请求有误!msg----\n"+msg);
            }
        });

    }
}
