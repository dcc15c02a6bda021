/*
 * Builds JSON POST bodies for community, GIF, news, video, ranking and talk requests, sends each
 * one through the shared HttpClient instance, and turns the reply into a typed bean that is passed
 * to the caller's callback. Most methods follow the same path: read a token (from RegisterPrefs or
 * the "token_new" preference), sometimes add the device language, put the request fields, post the
 * body, then in onSuccess check the envelope's "error" field before Gson maps the full reply. A
 * non-"0" error code, a caught parse exception and a transport failure all end in the callback's
 * error method. The class holds no state. Its one helper, withoutTokens, makes a token-free copy
 * of a body for logging.
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnetra.marketcore.bean.Community.CommunityAllBean;
import com.selnetra.marketcore.bean.Community.CommunityAllNewBean;
import com.selnetra.marketcore.bean.Community.CommunityCategoryDetailBean;
import com.selnetra.marketcore.bean.Community.CommunityCommentBean;
import com.selnetra.marketcore.bean.Community.CommunityGuide;
import com.selnetra.marketcore.bean.Community.CommunityInBoxBean;
import com.selnetra.marketcore.bean.Community.CommunityMyPopularBean;
import com.selnetra.marketcore.bean.Community.CommunityMyPostBean;
import com.selnetra.marketcore.bean.Community.CommunityOtherPerson;
import com.selnetra.marketcore.bean.Community.CommunityPostDetailBean;
import com.selnetra.marketcore.bean.Community.CommunityReviewBean;
import com.selnetra.marketcore.bean.Community.CommunitySelectBean;
import com.selnetra.marketcore.bean.Community.CommunityStrategyOrFictionBean;
import com.selnetra.marketcore.bean.Community.CommunityV2Bean;
import com.selnetra.marketcore.bean.Community.CommunityVideoCommentBean;
import com.selnetra.marketcore.bean.Community.CommunityVideoDetailBean;
import com.selnetra.marketcore.bean.Community.CommunityVideosBean;
import com.selnetra.marketcore.bean.Community.GameRankingBean;
import com.selnetra.marketcore.bean.GifListBean.GIFDetailBean;
import com.selnetra.marketcore.bean.GifListBean.GifListBean;
import com.selnetra.marketcore.bean.NewsBean.NewsListBean;
import com.selnetra.marketcore.bean.TalkBean.CommentResult;
import com.selnetra.marketcore.bean.TalkBean.TalkDetailBean;
import com.selnetra.marketcore.bean.TalkBean.TalkDetailCommentBean;
import com.selnetra.marketcore.bean.TalkBean.TalkListBean;
import com.selnetra.marketcore.bean.TalkBean.TalkListMoreBean;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.Register.RegisterPrefs;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Community, GIF, news and talk API requests.
 * Parsed results and errors are delivered to the given callback.
 */
public class CommunityApi {

    // ─── GIF / News ───────────────────────────────────────────────────────────

    /** GIF 详情（按 id） */
    public static void fetchGifDetail(Context ctx, int gifId, GifDetailCallback callback) {
        // The GIF, news and talk requests identify the user by the "token_new" preference and send
        // the device language. The community requests instead read the token through RegisterPrefs
        // and send no language.
        JSONObject jo = new JSONObject();
        String lang = PhoneInfo.getLanguage(ctx);
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        // A failed put only prints the stack trace, and the request is still sent with whatever
        // fields were added before it. If the token is null, org.json's put removes the key rather
        // than storing JSON null, so the body goes out with no "token" field.
        try { jo.put("gifId", gifId); jo.put("language", lang); jo.put("token", token); }
        catch (JSONException e) { e.printStackTrace(); }
        // Every request in this class passes null as the second postJson argument and sends the
        // serialized JSONObject as the body. The result arrives later through the HttpCallback, so
        // this method returns before any outcome is known.
        HttpClient.getInstance(ctx).postJson(ApiConstants.GIF_DETAIL, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                // The base HttpCallback's onSuccess runs before the body is inspected. Every
                // success handler in this class keeps this order.
                super.onSuccess(statusCode, result);
                try {
                    // The reply is parsed twice: first as a JSONObject only to read "error", which
                    // must equal the string "0", then again by Gson into the bean. A missing
                    // "error" key throws JSONException, so the caller gets onError with the
                    // exception text instead of the body.
                    if (new JSONObject(result).getString("error").equals("0")) {
                        GIFDetailBean bean = new Gson().fromJson(result, GIFDetailBean.class);
                        // Only the bean's data part reaches the caller. The envelope fields stay
                        // behind.
                        callback.onLoaded(bean.getData());
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            // A transport failure passes HttpClient's status code and body straight through, so
            // the caller sees the same onError signature for server error codes and network
            // failures.
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** GIF 列表 */
    public static void fetchGifList(Context ctx, GifListCallback callback, int page) {
        // Same request shape as the GIF detail request, with the caller's page number in place of
        // the id. The page is forwarded without any range check.
        JSONObject jo = new JSONObject();
        String lang = PhoneInfo.getLanguage(ctx);
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        try { jo.put("language", lang); jo.put("page", page); jo.put("token", token); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.GIF_LIST, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        GifListBean bean = new Gson().fromJson(result, GifListBean.class);
                        // The caller receives the list together with the paging block, which it
                        // needs to decide whether to ask for the next page.
                        callback.onLoaded(bean.getData(), bean.getPaging());
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 新闻列表 */
    public static void fetchNewsList(Context ctx, NewsListCallback callback, int page) {
        // Matches fetchGifList field for field. Only the endpoint and the bean type differ.
        JSONObject jo = new JSONObject();
        String lang = PhoneInfo.getLanguage(ctx);
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        try { jo.put("language", lang); jo.put("page", page); jo.put("token", token); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.NEWS_LIST, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        NewsListBean bean = new Gson().fromJson(result, NewsListBean.class);
                        // As with GIFs, data and paging are handed over separately rather than as
                        // the whole bean.
                        callback.onLoaded(bean.getData(), bean.getPaging());
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    // ─── Community Posts / Inbox ──────────────────────────────────────────────

    /** 收件箱 */
    public static void fetchInbox(Context ctx, int page, CommunityInBoxCallback callback) {
        // From here on, community requests take the token from RegisterPrefs and send no language
        // field.
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        try { jo.put("page", page); jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.INBOX, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityInBoxBean bean = new Gson().fromJson(result, CommunityInBoxBean.class);
                        // The whole bean, envelope included, is handed over, so the caller reads
                        // data and paging from it directly.
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 用户的贴子 */
    public static void fetchMyPosts(Context ctx, int userId, int page, CommunityMyPostCallback callback) {
        // userId selects whose posts are listed. fetchPostsBySublist uses the same bean and
        // callback type, so one callback implementation can serve both lists.
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        try { jo.put("page", page); jo.put("user_id", userId); jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.USER_POSTS, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityMyPostBean bean = new Gson().fromJson(result, CommunityMyPostBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 按 sublist 的贴子 */
    public static void fetchPostsBySublist(Context ctx, String sublist, int page, CommunityMyPostCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // sublist is sent as an opaque string. A null sublist removes the key from the body
        // instead of sending JSON null.
        try { jo.put("page", page); jo.put("sublist", sublist); jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.POSTS, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                // This handler catches any Exception, not only JSONException, so a Gson mapping
                // error on a reply whose "error" is "0" also reaches onError with the exception
                // text.
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityMyPostBean bean = new Gson().fromJson(result, CommunityMyPostBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (Exception e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 贴子详情 */
    public static void fetchPostDetail(Context ctx, String postId, CommunityPostDetailCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // The post id is a String here, while user ids elsewhere in this class are ints. It is
        // placed in the body unchanged.
        try { jo.put("token", token); jo.put("post_id", postId); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.POST_DETAIL, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityPostDetailBean bean = new Gson().fromJson(result, CommunityPostDetailBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 贴子评论 */
    public static void fetchPostComments(Context ctx, int page, String postId, CommunityCommentCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // Page and post id together select one page of comments for one post. The page is
        // forwarded as given.
        try { jo.put("token", token); jo.put("post_id", postId); jo.put("page", page); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.POST_COMMENTS, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityCommentBean bean = new Gson().fromJson(result, CommunityCommentBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 回复贴子评论 */
    public static void replyPostComment(Context ctx, String postId, String content, String replyToId, String replyBuilding, ErrorRefreshCallback callback) {
        // The reply is not mapped to a bean. Success is reported only through the callback's
        // no-argument onRefresh, so any new comment data has to be requested again.
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // reply_to_id and reply_building are forwarded exactly as given. As with any put of null,
        // a null value omits that key from the body.
        try { jo.put("token", token); jo.put("post_id", postId); jo.put("content", content); jo.put("reply_to_id", replyToId); jo.put("reply_building", replyBuilding); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.REPLY_COMMENT, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        callback.onRefresh();
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 关注 / 取消关注 */
    public static void setFollow(Context ctx, String id, int type, boolean isFollow, ActionErrorCallback callback) {
        // One request covers both directions. isFollow becomes the JSON boolean "is_follow", and
        // id and type are forwarded unchanged.
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        try { jo.put("token", token); jo.put("id", id); jo.put("type", type); jo.put("is_follow", isFollow); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.FOLLOW, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        // Success is reported through onRetry, the callback's no-argument method,
                        // and nothing from the reply body is passed on.
                        callback.onRetry();
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 其他用户信息 */
    public static void fetchOtherPerson(Context ctx, int userId, CommunityOtherPersonCallback callback) {
        // The request carries only the target user id and the caller's own token.
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        try { jo.put("user_id", userId); jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.OTHER_PERSON, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityOtherPerson person = new Gson().fromJson(result, CommunityOtherPerson.class);
                        callback.onLoaded(person);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            // The log line is written after onError has already been called, so it has no effect
            // on what the caller sees.
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); com.selnetra.marketcore.utils.LogUtil.log("inbox返回失败参数", ""); }
        });
    }

    // ─── Community Reviews ────────────────────────────────────────────────────

    /** 最新评测 */
    public static void fetchLatestReviews(Context ctx, int page, CommunityReviewCallback callback) {
        // Only a page number and the token are sent. The same bean and callback type serve a
        // single user's reviews in fetchUserReviews.
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        try { jo.put("page", page); jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.REVIEWS, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityReviewBean bean = new Gson().fromJson(result, CommunityReviewBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 用户评测 */
    public static void fetchUserReviews(Context ctx, int userId, int page, CommunityReviewCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // Same body as fetchLatestReviews plus "user_id", so the two differ only by that field and
        // the endpoint.
        try { jo.put("page", page); jo.put("token", token); jo.put("user_id", userId); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.USER_REVIEWS, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityReviewBean bean = new Gson().fromJson(result, CommunityReviewBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    // ─── Community Strategy / Fiction ─────────────────────────────────────────

    /** 攻略/小说 */
    public static void fetchStrategyOrFiction(Context ctx, int page, int type, String keyword, CommunityStrategyCallback callback) {
        JSONObject jo = new JSONObject();
        RegisterPrefs.getToken(ctx);
        // No token is put in this body. The request carries only type, page and the search keyword
        // under "game_name", and a null keyword drops "game_name" from the body.
        try { jo.put("type", type); jo.put("page", page); jo.put("game_name", keyword); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.STRATEGY_OR_FICTION, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityStrategyOrFictionBean bean = new Gson().fromJson(result, CommunityStrategyOrFictionBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    // ─── Community Videos ─────────────────────────────────────────────────────

    /** 视频列表 */
    public static void fetchVideoList(Context ctx, int page, CommunityVideosCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // Token and page are the only fields, with the token read from RegisterPrefs as in the
        // other community requests.
        try { jo.put("token", token); jo.put("page", page); } catch (JSONException e) { e.printStackTrace(); }
        // withoutTokens works on a copy, so the "token" still held in jo is posted by the next
        // call even though the log line omits it.
        com.selnetra.marketcore.utils.LogUtil.log("视频列表提交参数/", withoutTokens(jo));
        // Unlike most requests here, this one posts to a literal endpoint string rather than an
        // ApiConstants entry.
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi/comunity/video/videoList", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                // The raw reply is logged in full before any parsing.
                com.selnetra.marketcore.utils.LogUtil.log("视频列表成功参数/", result);
                try {
                    // No "error" check is made here. Any body Gson can map is delivered through
                    // onLoaded, including one that reports a server-side error inside it.
                    CommunityVideosBean bean = new Gson().fromJson(result, CommunityVideosBean.class);
                    callback.onLoaded(bean);
                } catch (Exception e) { e.printStackTrace(); callback.onError(1, ""); com.selnetra.marketcore.utils.LogUtil.log("视频列表失败/", e.toString()); }
            }
            // Parse failures and transport failures are both reported as onError(1, ""), so the
            // caller cannot tell them apart or see the HTTP status. Only the log lines keep the
            // details.
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); com.selnetra.marketcore.utils.LogUtil.log("视频列表失败参数/", result); callback.onError(1, ""); }
        });
    }

    /** 视频详情 */
    public static void fetchVideoDetail(Context ctx, String videoId, CommunityVideoDetailCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // This put block catches Exception rather than JSONException, but the effect is the same:
        // a failure is printed and the request still goes out.
        try { jo.put("token", token); jo.put("video_id", videoId); } catch (Exception e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.VIDEO_DETAIL, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    // Throws if the response is not valid JSON
                    new JSONObject(result);
                    // After the object check, the body goes to Gson without reading "error". An
                    // error envelope that is still a JSON object is therefore delivered as a bean.
                    CommunityVideoDetailBean bean = new Gson().fromJson(result, CommunityVideoDetailBean.class);
                    callback.onLoaded(bean);
                } catch (Exception e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 视频评论 */
    public static void fetchVideoComments(Context ctx, int page, String videoId, CommunityVideoCommentCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // Token, video id and page select one page of comments for one video, mirroring
        // fetchPostComments.
        try { jo.put("token", token); jo.put("video_id", videoId); jo.put("page", page); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.VIDEO_COMMENTS, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    // Gson maps the body directly, with no JSONObject check and no "error" test.
                    // Any exception, including a Gson one, goes to onError with the HTTP status
                    // and the exception text.
                    CommunityVideoCommentBean bean = new Gson().fromJson(result, CommunityVideoCommentBean.class);
                    callback.onLoaded(bean);
                } catch (Exception e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    // ─── Community Home / Categories ──────────────────────────────────────────

    /** Community 首页 */
    public static void fetchCommunityHome(Context ctx, CommunityAllCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // The token is the only field. fetchCommunityNewHome and fetchCommunityGuide send the same
        // body and differ only in endpoint and bean type.
        try { jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.COMMUNITY_ALL, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityAllBean bean = new Gson().fromJson(result, CommunityAllBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** Community 新首页 */
    public static void fetchCommunityNewHome(Context ctx, CommunityAllNewCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // Same body as fetchCommunityHome. The reply is mapped to CommunityAllNewBean rather than
        // CommunityAllBean.
        try { jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.COMMUNITY_NEW_ALL, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityAllNewBean bean = new Gson().fromJson(result, CommunityAllNewBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 分类详情 */
    public static void fetchCategoryDetail(Context ctx, int page, String order, String communityId, CommunityCategoryDetailCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // order and communityId are strings forwarded as given. Together with page they select one
        // page of one category, and the id is sent under the snake_case key "community_id".
        try { jo.put("token", token); jo.put("page", page); jo.put("order", order); jo.put("community_id", communityId); }
        catch (JSONException e) { e.printStackTrace(); }
        // Like the video list and talk requests, this posts to a literal endpoint string rather
        // than an ApiConstants entry.
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi//comunity/post/categoryDetail", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityCategoryDetailBean bean = new Gson().fromJson(result, CommunityCategoryDetailBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** Community 选择（按 key） */
    public static void fetchCommunitySelect(Context ctx, String key, CommunitySelectCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // key is the only filter sent besides the token, and a null key removes it from the body.
        try { jo.put("token", token); jo.put("key", key); } catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.COMMUNITY_SELECT, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunitySelectBean bean = new Gson().fromJson(result, CommunitySelectBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 热门社区 */
    public static void fetchMyPopular(Context ctx, int page, String sublist, String order, CommunityMyPopularCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // sublist and order are both plain strings. A null for either removes that key rather than
        // sending JSON null.
        try { jo.put("page", page); jo.put("order", order); jo.put("token", token); jo.put("sublist", sublist); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson(ApiConstants.MY_POPULAR, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityMyPopularBean bean = new Gson().fromJson(result, CommunityMyPopularBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 热门社区 V2 */
    public static void fetchCommunityV2Info(Context ctx, int page, String sublist, String communityId, CommunityV2Callback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        // The key here is camelCase "communityId", while fetchCategoryDetail sends "community_id".
        // Any field copied between the two requests must keep each request's own spelling.
        try { jo.put("page", page); jo.put("communityId", communityId); jo.put("token", token); jo.put("sublist", sublist); }
        catch (JSONException e) { e.printStackTrace(); }
        // The request body is logged through withoutTokens before posting, so the token is missing
        // from the log but still present in the posted body.
        com.selnetra.marketcore.utils.LogUtil.log("community_mypopularV2列表请求参数", withoutTokens(jo));
        HttpClient.getInstance(ctx).postJson(ApiConstants.COMMUNITY_V2, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                // The full reply is logged before the "error" check, so error replies are logged
                // too.
                com.selnetra.marketcore.utils.LogUtil.log("community_mypopularV2列表请求参数成功", result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityV2Bean bean = new Gson().fromJson(result, CommunityV2Bean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** Community Guide（可能喜欢） */
    public static void fetchCommunityGuide(Context ctx, CommunityGuideCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        try { jo.put("token", token); } catch (JSONException e) { e.printStackTrace(); }
        // As in the other logged requests, the logged copy has the token removed while jo keeps it
        // for posting.
        com.selnetra.marketcore.utils.LogUtil.log("community_mayulike列表请求参数", withoutTokens(jo));
        HttpClient.getInstance(ctx).postJson(ApiConstants.COMMUNITY_GUIDE, null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                com.selnetra.marketcore.utils.LogUtil.log("community_mayulike列表请求参数成功", result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommunityGuide guide = new Gson().fromJson(result, CommunityGuide.class);
                        callback.onLoaded(guide);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    // ─── Game Rankings ────────────────────────────────────────────────────────

    /** 游戏排行 */
    public static void fetchRank(Context ctx, GameRankingCallback callback) {
        JSONObject jo = new JSONObject();
        String token = RegisterPrefs.getToken(ctx);
        try {
            // Worked case: for a logged-in token t the body is {"token": t, "device_token": ""}.
            // When the login token is null, the "token" key is dropped and "device_token" carries
            // the "token_new" preference.
            jo.put("token", token);
            // Without a login token the stored device token is sent instead
            jo.put("device_token", TextUtils.isEmpty(token) ? ShareprefrenceUtil.getInstance(ctx).getString("token_new") : "");
        } catch (JSONException e) { e.printStackTrace(); }
        // This body can hold two credentials, which is why withoutTokens removes both "token" and
        // "device_token" before logging.
        com.selnetra.marketcore.utils.LogUtil.log("game_ranking列表请求参数", withoutTokens(jo));
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi/h5game/rankV5", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                // The raw reply is logged before the envelope check, so failed rankings are also
                // recorded.
                com.selnetra.marketcore.utils.LogUtil.log("game_ranking列表请求参数成功", result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        GameRankingBean bean = new Gson().fromJson(result, GameRankingBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    // ─── Talk ─────────────────────────────────────────────────────────────────

    /** 话题首页 */
    public static void fetchTalkList(Context ctx, TalkListCallback callback, int page) {
        // Talk requests use the "token_new" preference plus the device language, like the GIF and
        // news requests, rather than RegisterPrefs.
        JSONObject jo = new JSONObject();
        String lang = PhoneInfo.getLanguage(ctx);
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        try { jo.put("language", lang); jo.put("page", page); jo.put("token", token); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi//comunity/post/index", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        TalkListBean bean = new Gson().fromJson(result, TalkListBean.class);
                        // The whole bean is passed along with its paging block, unlike the GIF and
                        // news lists, which pass only the data part.
                        callback.onLoaded(bean, bean.getPaging());
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 社区话题列表 */
    public static void fetchTalkListMore(Context ctx, TalkListMoreCallback callback, int communityId, int page) {
        JSONObject jo = new JSONObject();
        String lang = PhoneInfo.getLanguage(ctx);
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        // communityId is an int here and is sent as "community_id", together with page, language
        // and the "token_new" token.
        try { jo.put("language", lang); jo.put("page", page); jo.put("token", token); jo.put("community_id", communityId); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi//comunity/post/list", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        TalkListMoreBean bean = new Gson().fromJson(result, TalkListMoreBean.class);
                        // As with fetchTalkList, the caller gets the full bean and its paging
                        // block.
                        callback.onLoaded(bean, bean.getPaging());
                    } else { callback.onError(statusCode, result); }
                } catch (JSONException e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 话题详情 */
    public static void fetchTalkDetail(Context ctx, String postId, TalkDetailCallback callback) {
        JSONObject jo = new JSONObject();
        String lang = PhoneInfo.getLanguage(ctx);
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        // Unlike fetchPostDetail, this sends the language and the "token_new" token alongside the
        // same "post_id" key.
        try { jo.put("language", lang); jo.put("token", token); jo.put("post_id", postId); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi//comunity/post/detail", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                // This try catches any Exception, so a Gson mapping failure after a "0" error code
                // also ends in onError.
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        TalkDetailBean bean = new Gson().fromJson(result, TalkDetailBean.class);
                        callback.onLoaded(bean);
                    } else { callback.onError(statusCode, result); }
                } catch (Exception e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 话题评论 */
    public static void fetchTalkComments(Context ctx, String postId, int page, TalkCommentCallback2 callback) {
        JSONObject jo = new JSONObject();
        String lang = PhoneInfo.getLanguage(ctx);
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        // Post id and page select one page of comments. Language and the "token_new" token are
        // sent as in the other talk requests.
        try { jo.put("language", lang); jo.put("token", token); jo.put("post_id", postId); jo.put("page", page); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi//comunity/post/commentInfo", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        TalkDetailCommentBean bean = new Gson().fromJson(result, TalkDetailCommentBean.class);
                        // This callback's methods are named onCommentsLoaded and onCommentsError.
                        // Every outcome, including a transport failure, goes to one of these two
                        // instead of onLoaded or onError.
                        callback.onCommentsLoaded(bean, bean.getPaging());
                    } else { callback.onCommentsError(statusCode, result); }
                } catch (Exception e) { e.printStackTrace(); callback.onCommentsError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onCommentsError(statusCode, result); }
        });
    }

    /** 发表话题评论 */
    public static void addTalkComment(Context ctx, String postId, String content, TalkCommentCallback callback) {
        // Only the token, post id and comment text are sent, with no language field, even though
        // the token is the talk-style "token_new" preference.
        JSONObject jo = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        try { jo.put("token", token); jo.put("post_id", postId); jo.put("content", content); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi//comunity/post/addComment", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        // The server's reply is mapped into a CommentResult and passed on, unlike
                        // replyPostComment, which reports success without any bean.
                        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
                        callback.onLoaded(commentResult);
                    } else { callback.onError(statusCode, result); }
                } catch (Exception e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** 回复话题评论 */
    public static void replyTalkComment(Context ctx, String postId, String content, String replyToId, String replyBuilding, TalkCommentCallback callback) {
        // Same fields as replyPostComment, but the token comes from "token_new" and the reply
        // comes back as a CommentResult. This is the same callback type as addTalkComment, so one
        // callback object can handle both new comments and replies.
        JSONObject jo = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(ctx).getString("token_new");
        try { jo.put("token", token); jo.put("post_id", postId); jo.put("content", content); jo.put("reply_to_id", replyToId); jo.put("reply_building", replyBuilding); }
        catch (JSONException e) { e.printStackTrace(); }
        HttpClient.getInstance(ctx).postJson("https://api.store.example:8080/storeapi//comunity/post/replyComment", null, jo.toString(), new HttpCallback() {
            @Override public void onSuccess(int statusCode, String result) {
                super.onSuccess(statusCode, result);
                try {
                    if (new JSONObject(result).getString("error").equals("0")) {
                        CommentResult commentResult = new Gson().fromJson(result, CommentResult.class);
                        // A successful reply delivers the mapped CommentResult. Any exception
                        // during parsing goes to onError with its text.
                        callback.onLoaded(commentResult);
                    } else { callback.onError(statusCode, result); }
                } catch (Exception e) { e.printStackTrace(); callback.onError(statusCode, e.toString()); }
            }
            @Override public void onFailure(int statusCode, String result) { super.onFailure(statusCode, result); callback.onError(statusCode, result); }
        });
    }

    /** Request body for logging, without the auth tokens */
    private static String withoutTokens(JSONObject jo) {
        // Used only to build log strings. The caller's JSONObject is never changed, so logging
        // before postJson leaves the posted body intact.
        try {
            // The copy is made by serializing and reparsing, which yields an independent object
            // whose keys can be removed freely. If this parse throws, an empty string is logged
            // instead of the body.
            JSONObject copy = new JSONObject(jo.toString());
            // remove on an absent key does nothing, so a body without "device_token" passes
            // through with only "token" stripped.
            copy.remove("token");
            copy.remove("device_token");
            return copy.toString();
        } catch (JSONException e) { return ""; }
    }
}
