/*
 * Sends game feedback to the server, optionally with an uploaded image, and loads the feedback
 * progress counts for a game. Each submission method reads the saved token from shared preferences
 * under "token_new" and hands it to FeedbackApi, passing this presenter as the callback. The
 * presenter's onReload and onError only show toasts. uploadAndSubmit runs an image upload before a
 * submission, while loadProgress reports back through the caller's IntegerListCallback instead.
 * All methods rely on the static appContext set by newInstance.
 */
package com.selnetra.marketcore.ui.feedback;

import android.content.Context;
import android.util.Log;

import com.selnetra.marketcore.FeedbackApi;
import com.selnetra.marketcore.HttpCallback;
import com.selnetra.marketcore.HttpClient;
import com.selnetra.marketcore.IntegerListCallback;
import com.google.gson.Gson;
import com.selnetra.marketcore.R;
import com.selnetra.marketcore.ReloadErrorCallback;
import com.selnetra.marketcore.bean.feedback.FeedbackProgressBean;
import com.selnetra.marketcore.utils.ApiConstants;
import com.selnetra.marketcore.utils.ShareprefrenceUtil;
import com.selnetra.marketcore.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackPresenter implements ReloadErrorCallback {

    /**
     * Static, so it is shared by every instance and replaced whenever newInstance is called again.
     * It is assigned nowhere else, so newInstance must run before any other method here.
     */
    private static Context appContext;
    private final int toastDuration = 25;
    final String tag="FeedbackPresenter";

    public static FeedbackPresenter newInstance(Context context) {
        appContext=context;
        return new FeedbackPresenter();
    }

    @Override
    public void onReload() {
        Log.d(tag, "succeed:");
        ToastUtil.show(appContext,appContext.getString(R.string.Toast_Thank_Feedback),toastDuration);
    }

    @Override
    public void onError(int code, String msg) {
        Log.d(tag, "fail: ");
        if(code==-2){
            ToastUtil.show(appContext, appContext.getString(R.string.Toast_already_submitted), toastDuration);
        }else{
            ToastUtil.show(appContext, "error", toastDuration);
        }

    }

    public void submitFeedback(int gameId,int type,String contact) {
        String token = ShareprefrenceUtil.getInstance(appContext).getString("token_new");

        FeedbackApi.create().
                submitFeedback(token, gameId, type, contact,this);
    }

    public void submitFeedbackWithContact(int gameId,int type,String content,String contact){
        String token=ShareprefrenceUtil.getInstance(appContext).getString("token_new");

        FeedbackApi.create().
                submitFeedbackWithEmail(token,gameId,type,content,contact,this);
    }

    /**
     * 上传图片url，并且处理回调，根据地址是否有内容，判断是否提交图片地址
     */
    public void uploadAndSubmit(int gameId,int type,String content,String contact,File file){
        ShareprefrenceUtil.getInstance(appContext).getString("token_new");
        // When the file does not exist, nothing is uploaded and no feedback is submitted at all.
        if(file.exists()){
            HttpClient.getInstance(appContext).uploadFile(appContext,"http://203.0.113.10:17005/index/market/uploadPost/",null,file,new HttpCallback(){
                @Override
                public void onSuccess(int statusCode, String response) {
                    super.onSuccess(statusCode, response);
                    Log.d(tag, "onSuccess: "+response);
                    try{
                        JSONObject json=new JSONObject(response);
                        // optString returns an empty string when "error" is missing, so only an
                        // explicit "0" takes the image path. For example {"error":"0","url":"u"}
                        // submits with image url u, while {"error":"1"} or a body that is not JSON
                        // falls back to submitting text and contact only.
                        if(json.optString("error").equals("0")){
                            String url=json.optString("url");
                            submitFeedbackWithImage(gameId,type,content,contact,url);
                        }else{
                            submitFeedbackWithContact(gameId,type,content,contact);
                        }
                    }catch(JSONException e){
                        e.printStackTrace();
                        submitFeedbackWithContact(gameId,type,content,contact);
                    }
                }

                @Override
                public void onFailure(int statusCode, String response) {
                    super.onFailure(statusCode, response);
                    Log.d(tag, "onFailure: "+response);
                    submitFeedbackWithContact(gameId,type,content,contact);
                }
            });
        }

    }
    /**
     * 上传图片url
     */
    public void submitFeedbackWithImage(int gameId,int type,String content,String contact,String url) {

        String token = ShareprefrenceUtil.getInstance(appContext).getString("token_new");
        FeedbackApi.create().
                submitFeedbackWithImage(token, gameId, type, content, contact,url,this);
    }

    public void loadProgress(Integer gameId,final IntegerListCallback callback){
        // The request body is {"game_id": gameId, "device_token": token}, where the token is the
        // same "token_new" value the submissions use.
        JSONObject json = new JSONObject();
        try {
            json.put("game_id",gameId);
            json.put("device_token",ShareprefrenceUtil.getInstance(appContext).getString("token_new"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(tag, "init: game_id="+gameId);
        HttpClient.getInstance(appContext).postJson(ApiConstants.FEEDBACK_PROGRESS_URL, null, json.toString(), new HttpCallback() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                try {
                    // Any exception here, including a missing data object, is caught below and
                    // reported as error 666, so onLoaded is only called with a full list.
                    FeedbackProgressBean fb = new Gson().fromJson(response, FeedbackProgressBean.class);
                    // The list always has four entries, in the order one, two, three, four,
                    // matching the four getters of the response data.
                    List<Integer> mFbProgress = new ArrayList<>();
                    mFbProgress.add(fb.getData().getOne());
                    mFbProgress.add(fb.getData().getTwo());
                    mFbProgress.add(fb.getData().getThree());
                    mFbProgress.add(fb.getData().getFour());
                    callback.onLoaded(mFbProgress);
                    Log.d(tag, "onSuccess: "+response);


                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(666,"Json解析错误");
                }

            }

            @Override
            public void onFailure(int statusCode, String response) {
                super.onFailure(statusCode, response);
                Log.d(tag, "onFailure: "+response);
                // Failures pass the status code and response string on unchanged.
                callback.onError(statusCode,response);
            }
        });
    }
}
