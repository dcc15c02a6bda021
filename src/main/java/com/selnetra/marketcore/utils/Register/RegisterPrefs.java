/*
 * Stores and reads registration, token, app ID and channel data through ShareprefrenceUtil, and
 * builds a device-info JSON for sending. The save methods write plain strings under fixed names.
 * The user getters all parse the one registration JSON that saveRegisterJson stored, and return ""
 * or false when it cannot be parsed. getAppId and getChannel prefer a stored value and fall back
 * to the MARKET_APPID meta-data in the app manifest.
 */
package com.selnetra.marketcore.utils.Register;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selnetra.marketcore.bean.H5ConfigureBean;
import com.google.gson.Gson;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册信息保存
 */
public class RegisterPrefs {

    /**
     * Parses the stored "H5GameConfigure" JSON with Gson and returns the first entry of its
     * new-game photo list. Any exception gives "", such as a missing config making the bean null,
     * or an empty photo list.
     */
    public static String getFirstGamePhoto(Context context) {

        try {
            String config = ShareprefrenceUtil.getInstance(context).getString("H5GameConfigure");
            H5ConfigureBean h5ConfigureBean = new Gson().fromJson(config, H5ConfigureBean.class);
            return h5ConfigureBean.getNew_game_photo().get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * 保存新的token
     *
     * @param context
     * @param token
     */
    public static void saveNewToken(Context context, String token) {
        // Writes under the same "token_new" string that hasNewToken reads back with getString.
        ShareprefrenceUtil.getInstance(context).putString(token, "token_new");
    }

    public static void saveTokenJson(Context context, String token) {
        // getTokenJson reads this entry back unchanged.
        ShareprefrenceUtil.getInstance(context).putString(token, "token_json");
    }

    public static boolean hasNewToken(Context context) {
        String newToken = ShareprefrenceUtil.getInstance(context).getString("token_new");
        // TextUtils.isEmpty is true for both null and "", so an entry that is missing and one
        // saved as empty both count as no token.
        return !TextUtils.isEmpty(newToken);
    }

    // 保存登录信息
    public static void saveRegisterJson(Context context, String json) {
        // This entry is the single source for getRegisterJson and for every JSON field getter
        // below, so overwriting it changes all of them at once.
        ShareprefrenceUtil.getInstance(context).putString(json, "register_json");
    }

    public static boolean hasRegisterJson(Context context) {
        String json = ShareprefrenceUtil.getInstance(context).getString("register_json");
        return !TextUtils.isEmpty(json);
    }

    // 通过xml获取注册信息json
    public static String getRegisterJson(Context context) {
        return ShareprefrenceUtil.getInstance(context).getString("register_json");
    }

    public static void saveName(Context context, String name) {
        ShareprefrenceUtil.getInstance(context).putString(name, "name");
    }

    public static String getToken(Context context) {
        try {
            // The token comes from the "token" field of the registration JSON, not from the
            // "token_new" entry. optString returns "" when the field is absent.
            JSONObject json = new JSONObject(getRegisterJson(context));
            return json.optString("token");
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * 保存应用ID
     *
     * @param context
     * @param appId
     */
    public static void saveAppId(Context context, String appId) {
        ShareprefrenceUtil.getInstance(context).putString(appId, "app_id");
    }

    public static String getUserId(Context context) {
        try {
            // Text that is not valid JSON, such as an empty stored entry, throws JSONException and
            // is turned into "".
            JSONObject json = new JSONObject(getRegisterJson(context));
            return json.optString("userId");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveChannel(Context context, String channel) {
        ShareprefrenceUtil.getInstance(context).putString(channel, "channel");
    }

    public static String getName(Context context) {
        try {
            JSONObject json = new JSONObject(getRegisterJson(context));
            // Reads the "name" field of the registration JSON rather than the separate entry
            // written by saveName.
            return json.optString("name");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void saveSdkVersion(Context context, String newVersion) {
        ShareprefrenceUtil.getInstance(context).putString(newVersion, "sdk_version");
    }

    public static boolean isUserTypeOne(Context context) {
        try {
            JSONObject json = new JSONObject(getRegisterJson(context));
            String user_type = json.optString("user_type");
            // optString turns non-string values into text, so both "user_type":"1" and
            // "user_type":1 give "1" and true. A missing field gives "" and false.
            boolean typeOne = user_type.equals("1");
            return typeOne;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getUserIcon(Context context) {
        try {
            JSONObject json = new JSONObject(getRegisterJson(context));
            return json.optString("userIcon");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getCreateTime(Context context) {
        try {
            JSONObject json = new JSONObject(getRegisterJson(context));
            return json.optString("create_time");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getIntegral(Context context) {
        try {
            JSONObject json = new JSONObject(getRegisterJson(context));
            return json.optString("integral");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String getTokenJson(Context context) {
        return ShareprefrenceUtil.getInstance(context).getString("token_json");
    }

    public static String getPhoneInfoJson(Context context) {
        // Filled with four keys: app_id, imei, channel and phone_info.
        JSONObject json = new JSONObject();

        try {
            PhoneInfo phoneInfo = new PhoneInfo(context);

            // collects the phone info, which also fills in the imei
            phoneInfo.toJson();

            String imei = phoneInfo.imei;
            // A null imei is stored as "" so the "imei" key is always present in the output.
            if (imei == null)
                imei = "";
            json.put("app_id", getAppId(context));
            json.put("imei", imei);
            json.put("channel", getChannel(context));
            json.put("phone_info", phoneInfo.toJson());

        } catch (Exception e) {
            // Any failure while collecting or putting values returns "" instead of a partly filled
            // JSON.
            return "";
        }
        return json.toString();
    }

    public static String getAppId(Context context) {
        // A non-empty stored value from saveAppId wins over the manifest.
        String channelID = ShareprefrenceUtil.getInstance(context).getString("app_id");
        if (!TextUtils.isEmpty(channelID)) {
            return channelID;
        }
        try {
            ApplicationInfo e = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (e != null) {
                Bundle metaData = e.metaData;
                if (metaData != null) {
                    channelID = metaData.getString("MARKET_APPID");
                    if (TextUtils.isEmpty(channelID)) {
                        // If the meta-data was declared as a number, for example 12345, getString
                        // yields no string and getInt gives 12345, which becomes "12345". A
                        // missing key gives 0 and is skipped.
                        int channelID_int = metaData.getInt("MARKET_APPID");
                        if (channelID_int != 0) {
                            channelID = String.valueOf(channelID_int);
                        }
                    }

                    if (channelID != null && channelID.length() > 0) {
                        return channelID;
                    }
                    // Reached only when neither a string nor a non-zero int was found. The empty
                    // or null channelID is still returned below.
                    Log.e("AppMarket", "Manifest have not " + "MARKET_APPID" + " value");
                }
            }
            return channelID;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Only reached after NameNotFoundException, so channelID still holds the empty stored
        // value from the first read.
        return channelID;
    }

    public static String getChannel(Context context) {
        // Same lookup order as getAppId: the stored "channel" entry first, then the manifest.
        String channelID = ShareprefrenceUtil.getInstance(context).getString("channel");
        if (!TextUtils.isEmpty(channelID)) {
            return channelID;
        }
        try {
            ApplicationInfo e = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (e != null) {
                Bundle metaData = e.metaData;
                if (metaData != null) {
                    // The fallback reads the same MARKET_APPID meta-data key that getAppId uses,
                    // so without a saved channel both methods return the same value.
                    channelID = metaData.getString("MARKET_APPID");
                    if (TextUtils.isEmpty(channelID)) {
                        int channelID_int = metaData.getInt("MARKET_APPID");
                        if (channelID_int != 0) {
                            channelID = String.valueOf(channelID_int);
                        }
                    }

                    if (channelID != null && channelID.length() > 0) {
                        return channelID;
                    }
                    Log.e("AppMarket", "Manifest have not " + "MARKET_APPID" + " value");
                }
            }
            return channelID;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channelID;
    }

}
