/*
 * Holds the endpoint URLs and the download settings that the rest of the app reads. The URL
 * strings name public hosts, but TO_SERVER swaps their scheme, host and port for SERVER on every
 * request. Only each constant's path and query ever reach the network, such as
 * /marketapi/game/info. SERVER is read again for each request, so assigning it sends the next
 * request elsewhere without rebuilding any client. The download folder and the four install flags
 * are plain static fields that any caller may change.
 */
package com.selnetra.marketcore.utils;

import android.os.Environment;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Server addresses and the download settings. SERVER is the one setting that points the app at
 * its server: every request of HttpClient and of the downloads goes there, whatever host its URL
 * names, with path and query kept.
 */
public class ApiConstants {

    /** Scheme, host and port of the server; this machine unless -Dmarket.server says otherwise. */
    public static String SERVER = System.getProperty("market.server", "http://127.0.0.1:8080");

    /** Added to every OkHttp client of the app: sends the request to SERVER, path and query kept. */
    public static final Interceptor TO_SERVER = chain -> {
        // SERVER is parsed here, once per request, not when the class loads. A value that is not a
        // valid http or https URL makes HttpUrl.get throw IllegalArgumentException inside the
        // call. When SERVER names no port, server.port() gives the scheme's default, which is 80
        // for http.
        HttpUrl server = HttpUrl.get(SERVER);
        HttpUrl url = chain.request().url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        // The request is copied with only the URL changed, so the method, headers and body go
        // through unchanged.
        return chain.proceed(chain.request().newBuilder().url(url).build());
    };

    /**
     * The host and port here are always replaced by TO_SERVER. Only the /marketapi/ prefix matters
     * to the server.
     */
    private static final String MARKET = "https://api.market.example:8080/marketapi/";
    /**
     * Store paths use the /storeapi/ prefix and the "comunity" spelling, and the server has to
     * route that exact spelling.
     */
    private static final String STORE = "https://api.store.example:8080/storeapi/";

    /**
     * Each constant is MARKET plus a relative path, so REGISTER_URL reaches the server as
     * /marketapi/public/register.
     */
    public static final String REGISTER_URL = MARKET + "public/register";
    public static final String CATEGORY_URL = MARKET + "game/category";
    public static final String COLUMN_LIST_URL = MARKET + "game/columnList";
    public static final String COLUMN_URL = MARKET + "game/column";
    public static final String GAME_RANK_URL = MARKET + "game/rank";
    public static final String PUSH_GAME_LIST_URL = MARKET + "game/pushList";
    public static final String GAME_INFO_URL = MARKET + "game/info";
    public static final String APP_SPECIAL_DETAIL_URL = MARKET + "game/specialDetail";
    public static final String CORRELATION_URL = MARKET + "game/correlation";
    public static final String ALBUM_DETAIL_URL_TYPE_0 = MARKET + "album/detail";
    public static final String ALBUM_DETAIL_URL_TYPE_1 = MARKET + "album/topicDetail";
    public static final String UPDATE_GAMES_URL = MARKET + "game/updates";
    public static final String FOLLOW_GAME_URL = MARKET + "me/followGame";
    public static final String UNFOLLOW_GAME_URL = MARKET + "me/unfollowGame";
    public static final String FOLLOW_LIST_URL = MARKET + "me/followList";
    public static final String DOWNLOAD_STAT_URL = MARKET + "public/download";
    public static final String SEARCH_DOWNLOAD_STAT_URL = MARKET + "public/searchDownload";
    public static final String USER_DOWNLOAD_STAT_URL = MARKET + "public/userDownload";
    public static final String COMMENT_LIST_URL = MARKET + "comment/list";
    public static final String RATE_INFO_URL = MARKET + "comment/rateInfo";
    public static final String ADD_COMMENT_URL = MARKET + "comment/add";
    public static final String ADD_REPLY_URL = MARKET + "comment/reply";
    public static final String REPLY_DETAIL_URL = MARKET + "comment/replyDetail";
    public static final String REPLY_LIST_URL = MARKET + "comment/replyList";
    public static final String FEEDBACK_URL = MARKET + "feedback/add";
    public static final String FEEDBACK_PROGRESS_URL = MARKET + "feedback/progress";
    public static final String USER_GOLD_URL = MARKET + "coin/gold";
    public static final String COIN_LOGIN_URL = MARKET + "coin/login";
    public static final String COIN_SIGN_URL = MARKET + "coin/sign";
    public static final String DAILY_TASK_URL = MARKET + "coin/dailyTask";
    public static final String RED_POINT_URL = MARKET + "public/redPoint";
    public static final String RED_POINT_STATUS_URL = MARKET + "public/redPointStatus";
    public static final String RECOMMEND_URL = MARKET + "search/recommend";
    public static final String SEARCH_URL = MARKET + "search/index";
    public static final String SEARCH_WITH_TYPE_URL = MARKET + "search/type";

    /**
     * These paths are built from STORE, so they reach the server under /storeapi/.
     */
    public static final String MY_POPULAR = STORE + "comunity/post/myPopular";
    public static final String COMMUNITY_V2 = STORE + "comunity/post/popular";
    public static final String COMMUNITY_GUIDE = STORE + "comunity/user/guide";
    public static final String FOLLOW_USERS_URL = STORE + "comunity/user/followUsers";
    public static final String COMMUNITY_ALL = STORE + "comunity/community/all";
    public static final String COMMUNITY_NEW_ALL = STORE + "comunity/community/newAll";
    public static final String COMMUNITY_SELECT = STORE + "comunity/community/select";
    public static final String FOLLOW = STORE + "comunity/follow";
    public static final String FOLLOW_URL = STORE + "comunity/user/follow";
    public static final String COMMUNITY_FOLLOW_URL = STORE + "comunity/community/follow";
    public static final String URL_FOLLOW = STORE + "comunity/mayLike/follow";
    public static final String OTHER_PERSON = STORE + "comunity/user/info";
    public static final String USER_POSTS = STORE + "comunity/user/posts";
    public static final String POSTS = STORE + "comunity/post/mine";
    public static final String USER_REVIEWS = STORE + "comunity/user/reviews";
    public static final String REVIEWS = STORE + "comunity/post/myReviews";
    public static final String POST_DETAIL = STORE + "comunity/post/detail";
    public static final String POST_COMMENTS = STORE + "comunity/post/comments";
    public static final String REPLY_COMMENT = STORE + "comunity/post/reply";
    public static final String COLLECT_URL = STORE + "comunity/post/collect";
    public static final String POST_CREATE_URL = STORE + "comunity/post/create";
    public static final String STRATEGY_OR_FICTION = STORE + "comunity/post/strategy";
    public static final String VIDEO_DETAIL = STORE + "comunity/video/detail";
    public static final String VIDEO_COMMENTS = STORE + "comunity/video/comments";
    public static final String INBOX = STORE + "comunity/inbox/list";
    public static final String GIF_LIST = STORE + "comunity/gif/list";
    public static final String GIF_DETAIL = STORE + "comunity/gif/detail";
    public static final String NEWS_LIST = STORE + "comunity/news/list";
    public static final String H5_CONFIGURE_URL = STORE + "h5game/configure";

    /** Where the download engine keeps its files (MyApplication configures the same folder). */
    public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "FileDownloader";
    /**
     * This is a mutable copy that starts at DOWNLOAD_DIR. Reassigning it leaves DOWNLOAD_DIR as
     * the default, which is computed once from the external storage root when the class loads.
     */
    public static String downloadDir = DOWNLOAD_DIR;

    /**
     * Like the next three flags, this is a static boolean that starts false until some caller sets
     * it.
     */
    public static boolean autoInstall;
    public static boolean isSystemApp;
    public static boolean notifyInstall;
    public static boolean simulateInstall;
}
