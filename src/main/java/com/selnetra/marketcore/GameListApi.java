/*
 * Loads paged game lists from two endpoints and delivers the items plus a Paging object to a
 * GameListPagingCallback. Both methods post the device language, the requested page, the
 * preference token and list selectors, then parse the reply with Gson once its error field reads
 * "0". Column lists arrive with paging from the server. Rank lists carry only a count, so
 * loadGameRank builds the Paging itself from that count and the size of the returned page.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;
import com.selnetra.marketcore.bean.AlbumDetail.Paging;
import com.selnetra.marketcore.bean.Column.Column;
import com.selnetra.marketcore.bean.gameRank.GameRankBean;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GameListApi {
    public static void loadColumnList(Context mContext, final GameListPagingCallback callback, String sublist, int page) {
        //上传参数
        JSONObject gameListJson = new JSONObject();

        String language = PhoneInfo.getLanguage(mContext);
        // Only the token_new preference is sent; registration data is not consulted here.
        String token = ShareprefrenceUtil.getInstance(mContext).getString("token_new");


        try {
            gameListJson.put("language", language);
            gameListJson.put("sublist", sublist);
            gameListJson.put("page", page);
            gameListJson.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpClient.getInstance(mContext).postJson(ApiConstants.COLUMN_LIST_URL, null, gameListJson.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {

                    JSONObject jsonObject = new JSONObject(content);
                    // getString throws when error is absent. That sends the reply to the
                    // parse-error branch below rather than the server-error branch.
                    if (jsonObject.getString("error").equals("0")) {
                        Column result = new Gson().fromJson(content, Column.class);
                        callback.onLoaded(result.getData(),result.getPaging());
                    } else {

                        // A non-zero error reports the HTTP status code together with the whole
                        // body.
                        callback.onError(statusCode, "error" + "\n" + content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();


                    callback.onError(statusCode, "解析有误!content----" + "\n" + content + "\n" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);

                callback.onError(statusCode, "解析有误!msg----" + "\n" + msg);
            }
        });
    }



    /**
     * page is final because the anonymous callback reads it to fill the Paging.
     */
    public static void loadGameRank(final Context mContext, final GameListPagingCallback callback, String cate, final int page, String category) {
        //上传参数
        JSONObject gameListJson = new JSONObject();

        String language = PhoneInfo.getLanguage(mContext);
        String token = ShareprefrenceUtil.getInstance(mContext).getString("token_new");


        try {
            gameListJson.put("language", language);
            gameListJson.put("cate", cate);
            gameListJson.put("page", page);
            gameListJson.put("token", token);
            gameListJson.put("category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpClient.getInstance(mContext).postJson(ApiConstants.GAME_RANK_URL, null, gameListJson.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                try {

                    JSONObject jsonObject = new JSONObject(content);
                    // The same getString rule applies: a missing error field is reported as a
                    // parse error.
                    if (jsonObject.getString("error").equals("0")) {
                        GameRankBean result = new Gson().fromJson(content,GameRankBean.class);
                        //用count和res.size计算分页信息.

                        Paging paging = new Paging();

                        int endNoPage = page;
                        // The first page is fixed at 1 and feeds the previous-page bound below.
                        int beginNoPage = 1;

                        try {
                            // Rounded up: count 25 with 10 per page gives 3. An empty page divides
                            // by zero; the catch then keeps endNoPage at this page, the last.
                            endNoPage = (result.getCount() + result.getRes().size() - 1) / result.getRes().size();
                        }catch (Exception e){}

                        // page_total receives the item count itself, not the page count held in
                        // endNoPage.
                        paging.setPage_total(result.getCount());
                        paging.setPage(page);
                        // The next page is page + 1 capped at endNoPage. With endNoPage 3, page 1
                        // gives 2, page 2 gives 3, and page 3 stays 3.
                        paging.setPage_next(page+1 < endNoPage ? page + 1 : endNoPage);
                        paging.setPage_size(result.getRes().size());
                        // The previous page is page - 1 but never below 1: page 3 gives 2, and
                        // pages 2 and 1 both give 1.
                        paging.setPage_previous(page - 1 > beginNoPage ? page - 1 : beginNoPage);

                        callback.onLoaded(result.getRes(), paging);
                    } else {

                        callback.onError(statusCode, "error" + "\n" + content);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();


                    callback.onError(statusCode, "游戏解析有误!content----" + "\n" + content + "\n" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);

                callback.onError(statusCode, "游戏解析有误!msg----" + "\n" + msg);
            }
        });
    }
}
