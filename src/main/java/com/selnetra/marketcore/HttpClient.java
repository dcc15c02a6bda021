package com.selnetra.marketcore;

import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Wraps one shared client and delivers every result on the main thread through mainHandler. All
 * four request methods report success with code 0 and failure with code -1.
 */
public class HttpClient {
    public static final ox JSON_TYPE = ox.a("application/json; charset=utf-8");
    private static final ox PNG_TYPE = ox.a("image/png");
    private static final ox TEXT_TYPE = ox.a("text/plain");

    /**
     * volatile so that the unsynchronized first check in getInstance sees a fully constructed
     * object, not a partly published one.
     */
    private static volatile HttpClient instance = null;

    private Context context;

    private HttpClient(Context context) {
        oz.a builder = new oz().x();
        builder.b(30L, TimeUnit.SECONDS);
        builder.a(30L, TimeUnit.SECONDS);
        builder.c(60L, TimeUnit.SECONDS);
        client = builder.a();
        this.context = context;
        // The handler is bound to the main looper, so every callback posted below runs on the main
        // thread, whatever thread delivered the response.
        mainHandler = new Handler(this.context.getMainLooper());
    }

    /**
     * Only the Context from the first call is kept; contexts passed on later calls are ignored
     * once instance is set.
     */
    public static HttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpClient.class) {
                // Checked again under the lock so that two threads which both saw null still build
                // only one client.
                if (instance == null) {
                    instance = new HttpClient(context);
                }
            }
        }
        return instance;
    }

    private oz client;
    private Handler mainHandler;




    /**
     * A null map yields an empty header set; each key is sent as given with its own value.
     */
    private ou buildHeaders(Map<String, String> params) {
        ou.a builder = new ou.a();
        if (params != null) {
            for (Object x : params.keySet()) {
                String yy = x.toString();
                builder.a(yy, params.get(yy));
            }
        }
        return builder.a();
    }

    private pd createJsonBody(String json) {
        return pd.a(JSON_TYPE, json);
    }

    private pd buildFormBody(Map<String, String> params) {
        os.a builder = new os.a();
        if (params != null) {
            for (Object x : params.keySet()) {
                String yy = x.toString();
                builder.a(yy, params.get(yy));
            }
        }
        return builder.a();
    }



    /**
     * Falls back to application/octet-stream when the platform file-name map has no entry, e.g.
     * for a name with an unknown extension or none at all.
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
     * Each pair gets a leading "&": {page=2} gives "&page=2", and get appends that straight onto
     * the url. A null or empty map gives "". The map's iteration order decides the order of the
     * pairs.
     */
    private String buildQueryString(Map<String, String> params) {
        String res = "";
        if (params != null) {
            for (Object x : params.keySet()) {
                String yy = x.toString();
                res += "&" + yy + "=" + params.get(yy);
            }
        }
        return res;
    }

    /**
     * Builds its own client on every call instead of using the shared one. The file goes under the
     * key "file", and params are added as text fields beside it.
     */
    public void uploadFile(final Context context,String url, Map<String, Object> params, File file,
                           final HttpCallback callback) {

        oz client = new oz();


        oy.a MultipartBody = new oy.a().a(oy.e);//表单类型

        if (file != null) {
            // MediaType.parse() 里面是上传的文件类型。
            pd body = pd.a(ox.a(guessMimeType(file.getName())), file);
            // 参数分别为， 请求key ，文件名称 ， RequestBody


            MultipartBody.a("file", file.getName(), body);


        }

        if (params != null) {
            // map 里面是请求中所需要的 key 和 value
            for (Map.Entry entry : params.entrySet()) {
                // String.valueOf turns a null key or value into the text "null" instead of
                // throwing.
                MultipartBody.a(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }

        pc request = new pc.a()
                .a(url).a(MultipartBody.a()).a(context)
                .a();//创建Request 对象。


        oz mOkHttpClient;
        // 5,000,000 ms is about 83 minutes. It is set only on a copy derived from this call's
        // client.
        oz.a mNewClientBuilder = client.x()
                .b(5000000L, TimeUnit.MILLISECONDS);//设置超时时间
        mOkHttpClient = mNewClientBuilder.a();




        mOkHttpClient.a(request).a(new oi() {
            @Override
            public void a(oh call, pe response) throws IOException {

                // Only this method branches on the response; postJson, postForm and get pass every
                // response to onSuccess.
                if (response.c()) {

                    // The body text is taken here, before posting, so the main-thread Runnable
                    // only carries a String.
                    final String body = response.g().e();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(0, body);
                            call.c();
                        }
                    });


                } else {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(-1, response.d());
                            call.c();
                        }
                    });

                }


            }

            @Override
            public void a(oh call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.c();
                    }
                });

            }
        });
    }

    public void postJson(String url, Map<String, String> headers,
                         String jsonData, final HttpCallback callback) {


        pc.a requestBuilder = new pc.a();
        requestBuilder.a(url);
        requestBuilder.a(createJsonBody(jsonData));
        requestBuilder.a(buildHeaders(headers));
        final pc request = requestBuilder.a();


        // Every received response goes to onSuccess with code 0, whatever its status, so callers
        // must read the body to tell errors apart.
        client.a(request).a(new oi() {
            @Override
            public void a(oh call, pe response) throws IOException {

                String body = response.g().e();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(0, body);
                        call.c();
                    }
                });

            }

            @Override
            public void a(oh call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.c();
                    }
                });

            }
        });
    }

    public void postForm(String url, Map<String, String> headers,
                         Map<String, String> params, final HttpCallback callback) {
        pc.a requestBuilder = new pc.a();
        requestBuilder.a(url);
        requestBuilder.a(buildFormBody(params));
        requestBuilder.a(buildHeaders(headers));
        final pc request = requestBuilder.a();


        client.a(request).a(new oi() {




            @Override
            public void a(oh call, pe response) throws IOException {

                String body = response.g().e();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(0, body);
                        call.c();
                    }
                });

            }

            @Override
            public void a(oh call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.c();
                    }
                });

            }
        });
    }

    public void get(String url, Map<String, String> headers,
                    Map<String, String> params, final HttpCallback callback) {
        pc.a requestBuilder = new pc.a();
        requestBuilder.a(url + buildQueryString(params));
        requestBuilder.a(buildHeaders(headers));
        final pc request = requestBuilder.a();

        client.a(request).a(new oi() {

            @Override
            public void a(oh call, pe response) throws IOException {

                String body = response.g().e();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(0, body);
                        call.c();
                    }
                });

            }

            @Override
            public void a(oh call, IOException e) {

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                        call.c();
                    }
                });

            }
        });
    }
}
