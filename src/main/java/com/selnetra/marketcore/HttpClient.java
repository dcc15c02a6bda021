/*
 * Wraps one shared OkHttpClient for JSON posts, form posts, GET requests and multipart uploads.
 * Each public method builds a Request, enqueues it asynchronously, and posts the outcome to the
 * main thread through a Handler on the context's main looper, so every HttpCallback method runs on
 * the UI thread. postJson, postForm and get report every response they read as onSuccess(0, body),
 * whatever its HTTP status. Only uploadFile treats an unsuccessful status as a failure.
 * Network-level failures arrive as onFailure(-1, message).
 */
package com.selnetra.marketcore;

import android.content.Context;
import android.os.Handler;

import com.selnetra.marketcore.utils.ApiConstants;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {
    /**
     * Used by createJsonBody; every postJson body is sent as UTF-8 JSON.
     */
    public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType PNG_TYPE = MediaType.parse("image/png");
    private static final MediaType TEXT_TYPE = MediaType.parse("text/plain");

    /**
     * volatile makes double-checked locking in getInstance publish a fully built instance to other
     * threads.
     */
    private static volatile HttpClient instance = null;

    private Context context;

    private HttpClient(Context context) {
        // Every request made through the shared client passes through the ApiConstants.TO_SERVER
        // interceptor.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder().addInterceptor(ApiConstants.TO_SERVER);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        builder.connectTimeout(30L, TimeUnit.SECONDS);
        // The write timeout is 60 seconds, twice the 30 seconds allowed for reading and
        // connecting.
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        client = builder.build();
        this.context = context;
        // The Handler is tied to the main looper, which is why the callbacks below run on the UI
        // thread.
        mainHandler = new Handler(this.context.getMainLooper());
    }

    /**
     * Only the context from the first call is kept; later calls return the same instance whatever
     * context they pass.
     */
    public static HttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient(context);
                }
            }
        }
        return instance;
    }

    private OkHttpClient client;
    private Handler mainHandler;




    /**
     * A null map gives an empty header set, so callers may pass null when they need no extra
     * headers.
     */
    private Headers buildHeaders(Map<String, String> params) {
        Headers.Builder builder = new Headers.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                String name = key.toString();
                builder.add(name, params.get(name));
            }
        }
        return builder.build();
    }

    private RequestBody createJsonBody(String json) {
        return RequestBody.create(JSON_TYPE, json);
    }

    /**
     * A null map gives an empty form body; FormBody URL-encodes the names and values.
     */
    private RequestBody buildFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Object key : params.keySet()) {
                String name = key.toString();
                builder.add(name, params.get(name));
            }
        }
        return builder.build();
    }



    /**
     * Falls back to application/octet-stream when the platform's file-name map has no type for the
     * extension.
     */
    private String guessMimeType(String fileName) {
        String mimeType = URLConnection.getFileNameMap().getContentTypeFor(
                fileName);
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        return mimeType;
    }


    /**
     * Builds "&name=value" pairs with no URL encoding. get appends the result directly to the url,
     * so {a=1} turns url into url + "&a=1".
     */
    private String buildQueryString(Map<String, String> params) {
        String res = "";
        if (params != null) {
            for (Object key : params.keySet()) {
                String name = key.toString();
                res += "&" + name + "=" + params.get(name);
            }
        }
        return res;
    }

    public void uploadFile(final Context context,String url, Map<String, Object> params, File file,
                           final HttpCallback callback) {

        // Uploads build their own OkHttpClient rather than reusing the shared one, so the
        // interceptor and timeout are set again below.
        OkHttpClient client = new OkHttpClient();


        MultipartBody.Builder MultipartBody = new MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);//表单类型

        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            RequestBody body = RequestBody.create(MediaType.parse(guessMimeType(file.getName())), file);
            // 参数分别为， 请求key ，文件名称 ， RequestBody


            MultipartBody.addFormDataPart("file", file.getName(), body);


        }

        if (params != null) {
            // map 里面是请求中所需要的 key 和 value
            for (Map.Entry entry : params.entrySet()) {
                // String.valueOf turns a null key or value into the text "null".
                MultipartBody.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }

        // tag(context) attaches the caller's context to the request as its tag.
        Request request = new Request.Builder()
                .url(url).post(MultipartBody.build()).tag(context)
                .build();//创建Request 对象。


        OkHttpClient mOkHttpClient;
        OkHttpClient.Builder mNewClientBuilder = client.newBuilder().addInterceptor(ApiConstants.TO_SERVER)
                .readTimeout(5000000L, TimeUnit.MILLISECONDS);//设置超时时间
        mOkHttpClient = mNewClientBuilder.build();




        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // On a non-2xx status the response is closed and response.message() is reported
                // with code -1.
                if (response.isSuccessful()) {

                    // The body is read on the OkHttp worker thread, and only the resulting string
                    // is handed to the main thread.
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(0, body);
                            call.cancel();
                        }
                    });


                } else {

                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(-1, response.message());
                            call.cancel();
                        }
                    });

                }


            }

            @Override
            public void onFailure(Call call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.cancel();
                    }
                });

            }
        });
    }

    /**
     * headers may be null. jsonData is wrapped as-is with JSON_TYPE.
     */
    public void postJson(String url, Map<String, String> headers,
                         String jsonData, final HttpCallback callback) {


        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(createJsonBody(jsonData));
        requestBuilder.headers(buildHeaders(headers));
        final Request request = requestBuilder.build();


        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read in full on the background thread before posting; the status
                // code is not checked, so error pages also reach onSuccess.
                String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(0, body);
                        call.cancel();
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.cancel();
                    }
                });

            }
        });
    }

    public void postForm(String url, Map<String, String> headers,
                         Map<String, String> params, final HttpCallback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // params are sent as a URL-encoded form body built by buildFormBody.
        requestBuilder.post(buildFormBody(params));
        requestBuilder.headers(buildHeaders(headers));
        final Request request = requestBuilder.build();


        client.newCall(request).enqueue(new Callback() {




            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(0, body);
                        call.cancel();
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.cancel();
                    }
                });

            }
        });
    }

    public void get(String url, Map<String, String> headers,
                    Map<String, String> params, final HttpCallback callback) {
        Request.Builder requestBuilder = new Request.Builder();
        // Query parameters are appended unencoded through buildQueryString; no request body is
        // set, so OkHttp sends a GET.
        requestBuilder.url(url + buildQueryString(params));
        requestBuilder.headers(buildHeaders(headers));
        final Request request = requestBuilder.build();

        client.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(0, body);
                        call.cancel();
                    }
                });

            }

            @Override
            public void onFailure(Call call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.cancel();
                    }
                });

            }
        });
    }
}
