/*
 * Wraps the comment endpoints: a paged comment list, a rating summary, posting a comment, and
 * posting a reply. Each method builds a JSON body from its arguments plus the stored "token_new"
 * value, and the two read methods also add the language. It posts the body with
 * HttpClient.postJson and reports through the given callback on the main thread. The two write
 * methods record a StatsUtil event before the request is made, so the event is logged even when
 * the post fails. Success is signalled by an "error" field equal to 0 in the reply body.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;

import com.selnetra.marketcore.bean.detail.Comment;
import com.selnetra.marketcore.bean.rate.AddCommentResult;
import com.selnetra.marketcore.bean.rate.RateInfoBean;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.Register.PhoneInfo;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.StatsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentApi {
    public static void getComments(final Context context,String pkg, int page, final CommentPageCallback callback){
        JSONObject jsonObject =  new JSONObject();
        String language = PhoneInfo.getLanguage(context);

        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            jsonObject.put("pkg",pkg);
            // The key is "token" here, while CategoryApi sends the same preference value under
            // "device_token".
            jsonObject.put("token",token);
            jsonObject.put("page",page);
            jsonObject.put("language",language);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpClient.getInstance(context).postJson(ApiConstants.COMMENT_LIST_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);

                Comment comment = new Gson().fromJson(data, Comment.class);
                // getError() is compared as a number here, while addComment and addReply compare
                // their error field with the string "0".
                if (comment.getError() == 0) {
                    callback.onLoaded(comment.getCommentInfo(), comment.getPaging());
                } else {
                    // The server's own error value is dropped. The reported code comes from
                    // postJson, which passes 0 for every response it reads, together with a fixed
                    // "error" string.
                    callback.onError(code, "error");

                }


            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code,error);
               callback.onError(code,error);
            }
        });
    }

    public static void getRateInfo(final Context context,String pkg, final RateInfoCallback callback){
        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        String language = PhoneInfo.getLanguage(context);

        try {
            jsonObject.put("pkg",pkg);
            jsonObject.put("token",token);
            jsonObject.put("language",language);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpClient.getInstance(context).postJson(ApiConstants.RATE_INFO_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);


                try {
                    JSONObject tempJSON = new JSONObject(data);
                    // Android's getString also accepts a numeric 0, because a number is returned
                    // in its string form. A missing "error" field throws JSONException and reaches
                    // the onError2 branch below.
                    if (tempJSON.getString("error").equals("0")) {
                        // Parsing with Gson happens only after the error check, so error payloads
                        // are never mapped to RateInfoBean.
                        RateInfoBean bean = new Gson().fromJson(data, RateInfoBean.class);
                        callback.onLoaded(bean.getData());
                    } else {
                        callback.onError2(code,"net_err");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON and a missing error field both end in the same "net_err"
                    // report as a server-side error.
                    callback.onError2(code,"net_err");
                }

            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                if(callback !=null){
                    callback.onError2(code,"net_err");
                }
            }
        });
    }

    public static void addComment(final Context context,String pkg,String content,int rate, final StringCallback callback){

        // Tracking runs before the request and does not depend on its outcome.
        StatsUtil.trackCommentAdded(context, content,pkg);
        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            jsonObject.put("pkg",pkg);
            jsonObject.put("token",token);
            jsonObject.put("content",content);
            jsonObject.put("rate",rate);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        HttpClient.getInstance(context).postJson(ApiConstants.ADD_COMMENT_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                AddCommentResult result = new Gson().fromJson(data, AddCommentResult.class);
                // "0".equals(...) keeps a null error field from throwing; a null value falls into
                // the error branch.
                if ("0".equals(result.getError())) {
                    callback.onLoaded(result.getMsg());
                } else {
                    // The server-error path and the transport-failure path both report code 1 with
                    // the same fixed message, so a caller cannot tell them apart.
                    callback.onError3(1, "错误");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                callback.onError3(1, "错误");
            }
        });

    }
    /**
     * Follows the same flow as addComment but posts to the reply endpoint with the reply target
     * fields. It records the same StatsUtil event as a new comment.
     */
    public static void addReply(final Context context,String pkg,String content,String reply_building,String reply_to_user,String comment_id,final StringCallback callback){
        StatsUtil.trackCommentAdded(context, content,pkg);
        JSONObject jsonObject = new JSONObject();
        String token = ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            jsonObject.put("pkg",pkg);
            jsonObject.put("token",token);
            jsonObject.put("content",content);
            jsonObject.put("reply_building",reply_building);
            jsonObject.put("reply_to_user",reply_to_user);
            jsonObject.put("comment_id",comment_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Reply results use the same AddCommentResult shape and the same "0" success check as
        // addComment.
        HttpClient.getInstance(context).postJson(ApiConstants.ADD_REPLY_URL,null,jsonObject.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String data) {
                super.onSuccess(code, data);
                AddCommentResult result = new Gson().fromJson(data, AddCommentResult.class);
                if ("0".equals(result.getError())) {
                    callback.onLoaded(result.getMsg());
                } else {
                    callback.onError3(1, "错误");
                }
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                callback.onError3(1, "错误");
            }
        });
    }
}
