package com.selnetra.marketcore;

/**
 * What HttpClient hands a request's result to, on the main thread: onSuccess with the response
 * body, onFailure with a code and message. Both do nothing unless overridden.
 */
public class HttpCallback {

    public void onSuccess(int code, String body) {
    }

    public void onFailure(int code, String msg) {
    }
}
