/*
 * Loads the store's content lists and detail pages: album detail, related apps, category columns,
 * update candidates, game info and special detail. Every method follows the same shape. It builds
 * a JSON body with the device language and the stored "token_new" value, posts it through the
 * shared HttpClient, maps the reply with Gson in the main-thread callback, and passes part of it
 * to a typed callback. Parse failures are reported through onError, mostly with code 1;
 * getUpdateGames instead forwards the server's own error code.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import android.util.Log;

import com.selnetra.marketcore.bean.AlbumDetail.AlbumDetailRoot;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.Column.Column;
import com.selnetra.marketcore.bean.GameInfo.GameInfoBean;
import com.selnetra.marketcore.bean.UpdateGameBean.UpdateGameBean;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.bean.detail.AppSpecialDetail;
import com.selnetra.marketcore.bean.detail.Correlation;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.PackageUtils;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentApi {




    /**
     * Only type 0 or 1 selects an endpoint. The response is parsed with Gson, and any exception,
     * including one from a null root, reports onError(1, "").
     */
    public static void getAlbumDetail(final Context context, final GameListCallback callback, int albumId, int page, int type) {
        String api = null;
        switch (type) {
            case 0:
                api = ApiConstants.ALBUM_DETAIL_URL_TYPE_0;
                break;
            case 1:
                api = ApiConstants.ALBUM_DETAIL_URL_TYPE_1;
                break;
        }
        JSONObject jsonObject = new JSONObject();
        String language = PhoneInfo.getLanguage(context);
        String newtoken = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            jsonObject.put("language", language);
            // albumId and page are sent as given; the caller reads the next page from the Paging
            // object returned in onLoaded.
            jsonObject.put("albumId", albumId);
            jsonObject.put("page", page);
            jsonObject.put("token", newtoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson(api,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                try {
                    AlbumDetailRoot albumDetailRoot = new Gson().fromJson(data, AlbumDetailRoot.class);
                    List<GameInfo> gameInfoList = albumDetailRoot.getData();

                    Paging paging = albumDetailRoot.getPaging();
                    // The album picture comes from the root object, not from the entries in the
                    // list.
                    callback.onLoaded(gameInfoList, paging, albumDetailRoot.getAlbumPicture());

                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(1, "");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                // The transport message is dropped here, and the failure reports code 1 with an
                // empty string. getRelatedApps forwards the message instead.
                callback.onError(1, "");
            }
        });

    }

    public static void getRelatedApps(final Context context, final GameInfoListCallback callback, String pkg, int categoryid) {

        JSONObject jsonObject = new JSONObject();
        String language = PhoneInfo.getLanguage(context);

        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            jsonObject.put("language", language);
            jsonObject.put("token", token);
            jsonObject.put("pkg", pkg);
            // The JSON key is "categoryId" with a capital I, while the parameter is named
            // categoryid.
            jsonObject.put("categoryId", categoryid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson(ApiConstants.CORRELATION_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                try {
                    Correlation correlation = new Gson().fromJson(data, Correlation.class);
                    callback.onLoaded(correlation.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(1, "");
                }

            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                // A transport failure forwards the HttpClient message, while a parse failure on
                // the success path sends an empty string.
                callback.onError(1, error);
            }
        });


    }

    /**
     * Paged column list. Only JsonSyntaxException from Gson is caught, and the early return keeps column from being
     * used unassigned.
     */
    public static void getColumn(final Context context, final GameListPagingCallback callback, int categoryid, int page) {
        String language = PhoneInfo.getLanguage(context);
        JSONObject jsonObject = new JSONObject();
        String newtoken = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            jsonObject.put("language", language);
            jsonObject.put("categoryId", categoryid);
            jsonObject.put("page", page);
            jsonObject.put("token", newtoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(context).postJson(ApiConstants.COLUMN_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                Column column;
                try {
                    column = new Gson().fromJson(data, Column.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback.onError(1,"");
                    return;
                }

                // Gson returns null for an empty body, and this check gives that case the same
                // report as a syntax failure.
                if (column == null) {
                    callback.onError(1,"");
                    return;
                }
                // The data list is passed on as Gson produced it, together with the paging object
                // for the caller's next request.
                List<GameInfo> gameInfoList = column.getData();

                callback.onLoaded(gameInfoList, column.getPaging());

            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                callback.onError(1, "");
            }
        });
    }


    /**
     * Asks the server which installed packages have updates, paged by page, and passes the app
     * list to UpdateGamesCallback.
     */
    public static void getUpdateGames(final Context context, final UpdateGamesCallback callback, int page) {
        JSONObject jsonObject;
        String language = PhoneInfo.getLanguage(context);
        String newtoken = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            // The body starts from the installed-packages JSON produced by PackageUtils, and page,
            // language and token are then added to it. If that JSON cannot be parsed, the method
            // returns without sending a request and without calling the callback.
            jsonObject = new JSONObject(PackageUtils.getInstalledPkgsJson(context));
            jsonObject.put("page", page);
            jsonObject.put("language", language);
            jsonObject.put("token", newtoken);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        HttpClient.getInstance(context).postJson(ApiConstants.UPDATE_GAMES_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getInt also accepts a numeric string such as "0". An absent or non-numeric
                    // field throws JSONException and reaches the parse-error branch below.
                    int error = jsonObject.getInt("error");
                    if (error == 0) {
                        // The bean is parsed only once error is 0, so error payloads never reach
                        // Gson.
                        UpdateGameBean bean = new Gson().fromJson(data, UpdateGameBean.class);
                        callback.onLoaded(bean.getAppInfo());
                    }else{
                        Log.e("test", "状态码错误:" + jsonObject.getString("error"));
                        // The server's error value becomes the callback code; for example, a body
                        // of {"error":3} gives onError(3, ...).
                        callback.onError(jsonObject.getInt("error"),"状态码错误");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Here code is the value passed by HttpClient, not anything read from the
                    // body.
                    callback.onError(code,"数据格式解析错误");
                    Log.e("test", "解析错误");

                }
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                // Transport failures keep the HttpClient code (-1) but replace the message with a
                // fixed one; the original message is only logged.
                callback.onError(code,"网络错误");
                Log.e("test", "error_msg" + error);
            }
        });

    }

    public static void getGameInfo(final Context context, String pkg, String callback, final GameInfoDataCallback callback1) {
        JSONObject jsonObject = new JSONObject();
        String language = PhoneInfo.getLanguage(context);
        String newtoken = ShareprefrenceUtil.getInstance(context).getString("token_new");
        // A PhoneInfo is built for each call and its toJson() result is sent under the
        // "phone_info" key.
        PhoneInfo phoneInfo = new PhoneInfo(context);

        try {
            jsonObject.put("language", language);
            jsonObject.put("pkg", pkg);
            jsonObject.put("token", newtoken);
            jsonObject.put("phone_info", phoneInfo.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson(ApiConstants.GAME_INFO_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                GameInfoBean bean = null;
                try {
                    bean = new Gson().fromJson(data, GameInfoBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    callback1.onError(1, "数据有误");
                    return;
                }
                // Gson returns null for an empty body without throwing, so this check is the only
                // guard for that case.
                if (bean == null) {
                    callback1.onError(1, "数据有误");
                    return;
                }
                // Only the data part of the bean reaches the caller.
                callback1.onLoaded(bean.getData());
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                callback1.onError(1, error);
            }
        });

    }

    /**
     * Builds the same request body as getGameInfo but posts it to the special-detail endpoint. Its
     * parse step catches every exception type, not just JsonSyntaxException.
     */
    public static void getAppSpecialDetail(final Context context, String pkg, String callback, final AppSpecialDetailCallback callback1) {
        JSONObject jsonObject = new JSONObject();
        String language = PhoneInfo.getLanguage(context);
        PhoneInfo phoneInfo = new PhoneInfo(context);
        String newtoken = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            jsonObject.put("language", language);
            jsonObject.put("pkg", pkg);
            jsonObject.put("token", newtoken);
            jsonObject.put("phone_info", phoneInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance(context).postJson(ApiConstants.APP_SPECIAL_DETAIL_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                try {
                    AppSpecialDetail appSpecialDetail = new Gson().fromJson(data, AppSpecialDetail.class);
                    // A null appSpecialDetail from an empty body throws here and is turned into
                    // onError(1, "") by the catch.
                    callback1.onLoaded(appSpecialDetail.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    callback1.onError(1, "");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                // Transport failures forward the HttpClient message with code 1.
                callback1.onError(1, error);
            }
        });


    }
}
