/*
 * Fetches comment reply data. create binds a Context, and each request method builds a small JSON
 * body and posts it through HttpClient. On success it checks the response's "error" field, then
 * decodes the whole body with Gson into a bean for the callback. Transport failures forward the
 * HTTP code and message unchanged, while unparseable or non-zero "error" responses are reported
 * with code 666.
 */
package com.selnetra.marketcore;

import android.content.Context;

import com.google.gson.Gson;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentBean;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentDetailBean;
import com.selnetra.marketcore.bean.replyCommentBean.ReplyCommentInfo;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.LogUtil;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyCommentRequest {
    /**
     * Only create sets this; an instance made with the default constructor has a null context.
     */
    private Context context;
    public static ReplyCommentRequest create(Context context) {
        ReplyCommentRequest replyCommentRequest = new ReplyCommentRequest();
        replyCommentRequest.context = context;
        return replyCommentRequest;
    }

    public void requestReplyDetail(int id, final ReplyCommentDetailCallback callback) {
        // 生成json串
        JSONObject json = new JSONObject();
        try {
            json.put("comment_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.log("评论回复列详情","33 JSON生成错误");
        }

        LogUtil.log("评论回复详情" , " JSON String:" + json.toString());

        HttpClient.getInstance(context).postJson(ApiConstants.REPLY_DETAIL_URL, null, json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                //解析json -> Bean
                super.onSuccess(code, msg);
                LogUtil.log("评论回复详情","成功 code:"+code + "  content:"+msg);

                JSONObject obj = null;
                try {
                    obj = new JSONObject(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // optString returns "" when "error" is missing and the text form of a number
                // otherwise. So both {"error":0} and {"error":"0"} pass, while a missing field is
                // treated as failure.
                if (obj != null && obj.optString("error").equalsIgnoreCase("0")) {
                    Gson jsonParser = new Gson();
                    // The whole body, not just a nested field, is decoded into the detail bean.
                    ReplyCommentDetailBean replyCommentDetailBean = jsonParser.fromJson(msg, ReplyCommentDetailBean.class);
                    callback.onLoaded(replyCommentDetailBean);
                } else {
                    // Unparseable JSON and non-zero error codes share code 666, so the callback
                    // cannot tell them apart.
                    callback.onError(666, "解析失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                LogUtil.log("评论回复详情", "失败 code:"+code + "  msg:"+msg);
                // HTTP-level failures pass on HttpClient's code and message without translation.
                callback.onError(code, msg);
            }
        });
    }


    public void requestReplyList(final ReplyCommentListCallback callback) {
        // 生成json串
        JSONObject json = new JSONObject();
        // The list is keyed by the device token stored under "token_new" rather than by a comment
        // id.
        String dt= ShareprefrenceUtil.getInstance(context).getString("token_new");
        try {
            json.put("device_token", dt);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.log("评论回复列表","33 JSON生成错误");
        }

        LogUtil.log("评论回复列表" , " JSON String:" + json.toString());

        HttpClient.getInstance(context).postJson(ApiConstants.REPLY_LIST_URL, null, json.toString(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                //解析json -> Bean
                super.onSuccess(code, msg);
                LogUtil.log("评论回复列表","成功 code:"+code + "  content:"+msg);

                JSONObject obj = null;
                try {
                    obj = new JSONObject(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(obj!=null&&obj.optString("error").equalsIgnoreCase("0")){
                    Gson jsonParser = new Gson();
                    ReplyCommentBean replyCommentBean = jsonParser.fromJson(msg, ReplyCommentBean.class);
                    // Only the res list from the decoded bean reaches the callback; the other
                    // fields of the response are dropped.
                    List<ReplyCommentInfo> res = replyCommentBean.getRes();


                    callback.onLoaded(res);
                }else{
                    callback.onError(666,"Json解析失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                LogUtil.log("评论回复列表", "失败 code:"+code + "  msg:"+msg);
                callback.onError(code, msg);
            }
        });
    }
}
