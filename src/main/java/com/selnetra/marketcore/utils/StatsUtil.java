/*
 * Sends market usage statistics: events go to the TCAgent analytics SDK, while download, install,
 * share and speed reports are posted as JSON through the HttpClient singleton with callbacks that
 * at most log. Most bodies carry the token stored under "token_new"; the game-download reports
 * switch to the RegisterPrefs token once registration data exists. Callers get no result and the
 * callbacks never retry. reportAppDownload also opens a web view screen and, on the first success
 * of its two posts, credits coins through CoinPresenter. reportDownloadSpeedFor uses a flag kept
 * in DownloadReporter to post each task's speed once.
 */
package com.selnetra.marketcore.utils;

import android.content.Context;
import android.content.Intent;

import com.selnetra.marketcore.app.MyApplication;
import com.selnetra.marketcore.bean.base.GameInfo;
import com.selnetra.marketcore.db.entity.StaticInfo;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.CoinPresenter;
import com.selnetra.marketcore.EmailClickStatistics;
import com.selnetra.marketcore.ui.IMAWebViewActivity;
import com.selnetra.marketcore.ui.coins.CoinsTaskFactory;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.filedownloader.DownloadTask;
import com.selnetra.marketcore.utils.filedownloader.DownloadTaskInfo;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatsUtil {

    public static void reportGameDownload(Context context,GameInfo gameInfo) {

        JSONObject  jsonObject=new JSONObject();

        String user_token = ShareprefrenceUtil.getInstance(context).getString("token_new");

        // Registered users get the RegisterPrefs token instead of the "token_new" value, so the
        // order of these two reads decides which token is sent.
        if (RegisterPrefs.hasRegisterJson(context)) {
            user_token=RegisterPrefs.getToken(context);
        }

        // A JSONException is only printed; the post still goes out with whichever fields were set.
        try {
            jsonObject.put("user_token",user_token);
            jsonObject.put("game_name",gameInfo.getGameName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.log("统计用户下载", " game_name:" + jsonObject.optString("game_name")+"  接口地址:"+ApiConstants.USER_DOWNLOAD_STAT_URL);

        // The callbacks below only log, under the same wording for success and failure, so the
        // caller never learns whether the report arrived.
        HttpClient.getInstance(context).postJson(ApiConstants.USER_DOWNLOAD_STAT_URL, null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
                LogUtil.log("统计用户下载", " success code" + status + "  content" + result);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
                LogUtil.log("统计用户下载", " success code" + status + "  content" + errorMsg);

            }

        });
    }

    /**
     * Same request as reportGameDownload, except that game_name is filled with the package name
     * passed in instead of a game title.
     */
    public static void reportGameDownloadByName(Context context,String packageName) {

        JSONObject  jsonObject=new JSONObject();

        String user_token = ShareprefrenceUtil.getInstance(context).getString("token_new");

        if (RegisterPrefs.hasRegisterJson(context)) {
            user_token=RegisterPrefs.getToken(context);
        }

        try {
            jsonObject.put("user_token",user_token);
            jsonObject.put("game_name",packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.log("统计用户下载", " game_name:" + jsonObject.optString("game_name")+"  接口地址:"+ApiConstants.USER_DOWNLOAD_STAT_URL);

        HttpClient.getInstance(context).postJson(ApiConstants.USER_DOWNLOAD_STAT_URL, null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
                LogUtil.log("统计用户下载", " success code" + status + "  content" + result);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
                LogUtil.log("统计用户下载", " success code" + status + "  content" + errorMsg);

            }

        });
    }

    /**
     * Reports one download to two endpoints at once: u1 on the main stats API and u2 on a second
     * collector, with both switched to their search variants when keyword is non-null.
     */
    public static void reportAppDownload(Context context, String pkg,String url,String keyword) {


        String u1=ApiConstants.DOWNLOAD_STAT_URL;
        String u2="https://h5game.api.market.example/dotting/download-wifi.json";


        // A null keyword picks the general pair; any non-null keyword, even "", picks the search
        // pair. Example: keyword "" posts to the search URLs but, by the check further down,
        // without a key_word field.
        if(keyword==null){
            u1=ApiConstants.DOWNLOAD_STAT_URL;
            u2="https://h5game.api.market.example/dotting/download-wifi.json";
        }else{
            u1=ApiConstants.SEARCH_DOWNLOAD_STAT_URL;
            u2="https://h5game.api.market.example/dotting/search-download-wifi.json";
        }

        Intent intent1 = new Intent(context,IMAWebViewActivity.class);

        intent1.putExtra("url", "http://www.market.example/simple2/index.html");

        // Every call opens IMAWebViewActivity on a fixed page before any report is sent, so
        // calling this also moves the user to that screen.
        context.startActivity(intent1);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        // One TCAgent event with label "x" and the package name as its only parameter.
        TCAgent.onEvent(context, "统计下载", "x", kv);


        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");

        try {
            jsonObject.put("pkg", pkg);
            jsonObject.put("token", token);
            // iswifi records whether Wi-Fi was available when the body was built.
            jsonObject.put("iswifi", NetworkUtils.isWifiAvailable());

            if(keyword!=null){
                // key_word is added only for a non-empty keyword.
                if(!keyword.isEmpty()){
                    jsonObject.put("key_word", keyword);
                }
            }



        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.log("统计下载/包名/", pkg);

        // Shared by both callbacks below: whichever post succeeds first flips it with
        // compareAndSet and awards coins, the later success finds it already true and does
        // nothing, and if both posts fail no coins are given.
        final AtomicBoolean credited = new AtomicBoolean(false);

        HttpClient.getInstance(context).postJson(u1, null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
                LogUtil.log("统计下载成功参数/", result);

                String user_token = "";
                CoinPresenter coinPresenter;
                // Both branches create the presenter from the application context; only registered
                // users send their RegisterPrefs token, everyone else sends "".
                if (RegisterPrefs.hasRegisterJson(MyApplication.appContext)){

                    coinPresenter = CoinPresenter.create(MyApplication.appContext);
                    user_token = RegisterPrefs.getToken(MyApplication.appContext);

                }else {

                    coinPresenter = CoinPresenter.create(MyApplication.appContext);

                }

                if (credited.compareAndSet(false, true)) {
                    // The task type and the reward amount both come from
                    // CoinsTaskFactory.createSignInTaskType2, which is called once for each.
                    coinPresenter.addGold(user_token,CoinsTaskFactory.createSignInTaskType2().getType(),
                            CoinsTaskFactory.createSignInTaskType2().getRewardCoins());
                }

            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }

        });

        // Same body as the first post; its success path mirrors the one above and competes for the
        // same credited flag.
        HttpClient.getInstance(context).postJson(u2, null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
                LogUtil.log("统计下载成功参数/", result);

                String user_token = "";
                CoinPresenter coinPresenter;
                if (RegisterPrefs.hasRegisterJson(MyApplication.appContext)){

                    coinPresenter = CoinPresenter.create(MyApplication.appContext);
                    user_token = RegisterPrefs.getToken(MyApplication.appContext);

                }else {

                    coinPresenter = CoinPresenter.create(MyApplication.appContext);

                }

                if (credited.compareAndSet(false, true)) {
                    coinPresenter.addGold(user_token,CoinsTaskFactory.createSignInTaskType2().getType(),
                            CoinsTaskFactory.createSignInTaskType2().getRewardCoins());
                }

            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }

        });
    }

    /**
     * Posts pkg, token and iswifi to two install endpoints; s is only appended to log lines and is
     * never sent.
     */
    public static void reportAppInstall(Context context, String pkg, String s) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "统计安装", "x", kv);


        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");

        try {
            jsonObject.put("pkg", pkg);
            jsonObject.put("token", token);
            jsonObject.put("iswifi", NetworkUtils.isWifiAvailable());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.log("统计安装参数/", pkg + s);

        // Both posts share the one body string built above and succeed or fail independently;
        // success only logs.
        HttpClient.getInstance(context).postJson("https://api.market.example:8080/marketapi/public/install", null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
                LogUtil.log("统计安装/", result + s);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }

        });

        HttpClient.getInstance(context).postJson("https://h5game.api.market.example/dotting/install-wifi.json", null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
                LogUtil.log("统计安装/", result + s);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }

        });
    }

    public static void trackNotificationEvent(Context context) {
        TCAgent.onEvent(context, "title-通知");

        // The notification, follow and comment trackers pass the codes "1", "2" and "3"
        // respectively to EmailClickStatistics, which keeps their reports apart.
        EmailClickStatistics.reportEmailClick(context,"1");

    }

    public static void trackFollowTab(Context context,String pkg) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "详情页-follow", "x", kv);

        EmailClickStatistics.reportEmailClick(context,"2");

    }

    public static void trackCommentTab(Context context,String pkg) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "详情页-comment", "x", kv);

        EmailClickStatistics.reportEmailClick(context,"3");

    }

    /**
     * Only a TCAgent event here; unlike the follow and comment tabs there is no
     * EmailClickStatistics report.
     */
    public static void trackCorrelationTab(Context context,String pkg) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "详情页-corrlation", "x", kv);

    }

    /**
     * This and the next trackers each send one TCAgent event labelled "x" with a single parameter
     * and make no HttpClient call.
     */
    public static void trackBannerClick(Context context, String pkg) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "点击Banner", "x", kv);

    }


    public static void trackDetailPage(Context context, String pkg) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "详情页-Detail", "x", kv);

    }

    public static void trackDetailView(Context context, String pkg) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "查看详情", "x", kv);
    }

    public static void trackSearchKeyword(Context context,String keywrod) {

        HashMap<String, String> hashMap = new HashMap<>();
        // The key is spelled "keywrod" in both maps; changing it would change the parameter name
        // that reaches the analytics reports.
        hashMap.put("keywrod", keywrod);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("keywrod", keywrod);
        TCAgent.onEvent(context, "搜索加内容", "x", kv);

    }

    /**
     * Events with only an event ID and no label or parameters.
     */
    public static void trackMyDownload(Context context) {

        TCAgent.onEvent(context, "我-下载");

    }

    public static void trackHomeCategory(Context context) {

        TCAgent.onEvent(context, "首页-分类");

    }

    public static void trackHomeRanking(Context context) {

        TCAgent.onEvent(context, "首页-排行榜");

    }

    public static void trackHomeMineClick(Context context) {

        TCAgent.onEvent(context, "首页-我");
    }

    /**
     * categoryId is passed through unchanged under the key "categoryId".
     */
    public static void trackCategoryPopular(Context context,String categoryId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("categoryId", categoryId);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("categoryId", categoryId);
        TCAgent.onEvent(context, "点击分类-流行", "x", kv);
    }

    public static void trackCategoryAll(Context context, String categoryId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("categoryId", categoryId);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("categoryId", categoryId);
        TCAgent.onEvent(context, "点击分类-所有", "x", kv);
    }

    /**
     * The comment text and the package name travel together as parameters of a single event.
     */
    public static void trackCommentAdded(Context context,String s, String pkg) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("comment", s);
        hashMap.put("pkg", pkg);

        Map<String, Object> kv = new HashMap<String, Object>();
        kv.put("comment", s);
        kv.put("pkg", pkg);
        TCAgent.onEvent(context, "添加评论", "x", kv);
    }

    //*********************************************************** Persitence start **********************************************************

    public static void saveStaticInfo(Context context, String s) {
        StaticInfo staticInfo = new StaticInfo();
        // Concatenating "" turns a null s into the text "null" instead of storing null; each call
        // builds a new StaticInfo and saves it.
        staticInfo.setStaticData(s + "");
        staticInfo.save();
    }

    //*********************************************************** Persitence end **********************************************************


    public static void reportGameInstallCompleted(Context context, final String packageName) {


        // Same body as reportAppInstall (pkg, token, iswifi), sent to two install-completed
        // endpoints whose responses are ignored.
        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");


        try {
            jsonObject.put("pkg", packageName);
            jsonObject.put("token", token);
            jsonObject.put("iswifi", NetworkUtils.isWifiAvailable());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson("https://api.market.example:8080/marketapi/public/gameInstallCompleted", null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }

        });

        HttpClient.getInstance(context).postJson("https://h5game.api.market.example/dotting/game-install-completed-wifi.json", null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);

            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);



            }

        });

    }

    //********************** 统计下载完成参数 start *******************************************

    public static void reportDownloadCompleted(Context mContext, String tag) {

        // The body holds only pkg, taken from the tag argument, and token, with no iswifi field,
        // and goes to a single endpoint.
        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(mContext).getString("token_new");

        try {
            jsonObject.put("pkg", tag);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.log("测试下载完成统计参数/", tag);

        HttpClient.getInstance(mContext).postJson("https://api.market.example:8080/marketapi/public/gameDownloadCompleted", null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }

        });


    }

    //********************** 统计下载完成参数 end *******************************************

    //********************** 统计分享参数 start *******************************************

    public static void reportGameShare(Context context, String packageName) {

        // Share reports go to one endpoint with pkg and token; only a successful result is logged.
        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");

        try {
            jsonObject.put("pkg", packageName);
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.log("分享参数/", packageName);

        HttpClient.getInstance(context).postJson("https://api.market.example:8080/marketapi/public/gameShare", null, jsonObject.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);

                LogUtil.log("统计分享/", result);

            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
            }

        });


    }

    //批量发送请求

    public static void sendBatchRequests(Context context, List<String> urls) {
        // urls must not be null; an empty list sends nothing. Each URL gets its own GET with a
        // bare HttpCallback, so every response is dropped.
        if (urls.size() > 0) {
            for (int i = 0; i < urls.size(); i++) {
                HttpClient.getInstance(context).get(urls.get(i), null, null, new HttpCallback());
            }
        }
    }

    public static void sendBatchRequests2(Context context, List<String> urls) {
        if (urls.size() > 0) {
            // Same loop and behaviour as sendBatchRequests.
            for (int i = 0; i < urls.size(); i++) {
                HttpClient.getInstance(context).get(urls.get(i), null, null, new HttpCallback());
            }
        }
    }

    //****************************** 统计下载速度 Start **************************************

    public static void reportDownloadSpeed(Context mContext, JSONObject jsonObjec) {

        LogUtil.log("发送下载速度JSON", jsonObjec.toString());
        // Posts the caller's JSON object unchanged; reportDownloadSpeedFor builds it with game_id
        // and speed.
        HttpClient.getInstance(mContext).postJson("http://api.market.example:8080/marketapi/game/downloadSpeed", null, jsonObjec.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int status, String result) {
                super.onSuccess(status, result);
                LogUtil.log("发送下载速度", "成功");
            }

            @Override
            public void onFailure(int status, String errorMsg) {
                super.onFailure(status, errorMsg);
                LogUtil.log("发送下载速度", "失败：" + errorMsg);
            }

        });

    }

    public static void reportDownloadSpeedFor(DownloadTask fileInfo) {

        // The task URL is the lookup key into DownloadReporter; no entry means nothing is sent and
        // only a log line is written.
        DownloadTaskInfo downloadTaskInfo = DownloadReporter.getInstance().getInfo(fileInfo.getUrl());

        if (downloadTaskInfo == null) {
            LogUtil.log("下载速度检查", "数据为NULL 或者没有拿到Gameid");

        } else {

            // The cast drops the fraction: a speed of 1234.9 is sent as 1234.
            int peed =  (int)downloadTaskInfo.getSpeed();

            JSONObject jsonObject = new JSONObject();

            try {


                jsonObject.put("game_id", downloadTaskInfo.getGameId());
                jsonObject.put("speed", peed);
                // 每个任务只上报一次速度
                if (!downloadTaskInfo.isReported()) {
                    // The application context is used because this method has no Context parameter
                    // of its own.
                    reportDownloadSpeed(MyApplication.appContext, jsonObject);
                    // The flag is set and written back through update as soon as
                    // reportDownloadSpeed returns, whatever the server answers, since the callback
                    // never touches it; a failed post is therefore not sent again.
                    downloadTaskInfo.markReported();
                    DownloadReporter.getInstance().update(downloadTaskInfo);
                }

            } catch (JSONException e) {
                // If either put throws, both the report and the flag update are skipped, so a
                // later call can try again.
                e.printStackTrace();
            }

        }
    }

    //****************************** 统计下载速度 End **************************************
}
