/*
 * Fetches the category list and the popular entries for the device language and the stored
 * "token_new" value, and passes both lists to a CategoryCallback. The JSON body goes through the
 * shared HttpClient, and Gson maps the reply to CategoryBean in the main-thread callback.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;

import com.selnetra.marketcore.bean.category.CategoryBean;
import com.selnetra.marketcore.bean.category.Data;
import com.selnetra.marketcore.bean.category.Popular;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryApi{

    public static void loadCategories(final Context context, final CategoryCallback callback) {
        // The token is read on every call, so a token saved after registration is used by the next
        // request.
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        String language = PhoneInfo.getLanguage(context);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("language", language);
            jsonObject.put("device_token",token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // the token is left out of the log
        LogUtil.log("加载分类参数/", "language=" + language);

        HttpClient.getInstance(context).postJson(ApiConstants.CATEGORY_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                LogUtil.log("加载分类成功/", data);
                CategoryBean categoryBean;
                try {
                    // Any exception in this block lands in the catch and ends in onError(1, "").
                    // That includes a null bean, which Gson returns for an empty body, and an
                    // exception thrown inside callback.onLoaded.
                    categoryBean = new Gson().fromJson(data, CategoryBean.class);

                    List<Data> dataa = categoryBean.getData();
                    List<Popular> populars = categoryBean.getPopular();

                    callback.onLoaded(dataa, populars);

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(1, "");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                // A transport failure is passed on unchanged, with HttpClient's code (-1) and its
                // exception message.
                callback.onError(code, error);
            }
        });

    }
}
