/*
 * Registers the device once. If RegisterPrefs has no new token, it posts the phone-info JSON to
 * the register endpoint. When the reply's error is "0", it stores the returned token, name and raw
 * reply, reports the registration through TCAgent, and then calls onSuccess.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;

import com.selnetra.marketcore.bean.token.tokenBean;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;

public class RegisterApi {
    public static void register(final Context context, final RegisterCallback callback) {

        // When a token is already stored, nothing is sent and the callback is never called.
        if (!RegisterPrefs.hasNewToken(context)) {//没有注册，需要注册
            //注册
            String jsonData = RegisterPrefs.getPhoneInfoJson(context);

            HttpClient.getInstance(context).postJson(ApiConstants.REGISTER_URL,null,jsonData, new HttpCallback() {
                @Override
                public void onSuccess(int code, String data) {
                    super.onSuccess(code, data);
                    try {
                        tokenBean bean = new Gson().fromJson(data, tokenBean.class);
                        // equals is called on getError(), so a missing error field throws and ends
                        // in the catch with the same failure report.
                        if (bean.getError().equals("0")) {
                            RegisterPrefs.saveNewToken(context, bean.getToken());
                            RegisterPrefs.saveName(context, bean.getName());
                            RegisterPrefs.saveTokenJson(context, data);
                            //统计
                            TCAgent.onRegister(ShareprefrenceUtil.getInstance(context).getString("token_new"), TDAccount.AccountType.TYPE1, bean.getName());

                            callback.onSuccess();

                        } else {
                            callback.onFailure(1, "error不为0");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onFailure(1, "error不为0");
                    }


                }

                @Override
                public void onFailure(int code, String error) {
                    super.onFailure(code, error);
                    // Transport details are dropped, and a network failure reports code 1 with a
                    // fixed message.
                    callback.onFailure(1, "注册失败");

                }
            });

        }


    }
}
