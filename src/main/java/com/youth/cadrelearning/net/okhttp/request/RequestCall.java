/*
 * Wraps one OkHttpRequest and sends it asynchronously through the shared OkHttpUtils client.
 */
package com.youth.cadrelearning.net.okhttp.request;

import com.youth.cadrelearning.net.okhttp.OkHttpUtils;
import com.youth.cadrelearning.net.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

/**
 * A built request, sent by execute.
 */
public class RequestCall {

    private OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    /**
     * 异步执行; 须在主线程调用 (onBefore 在调用线程里执行)
     */
    public void execute(Callback callback) {
        Request request = okHttpRequest.generateRequest();
        // Runs before the call is created or queued, on the caller's thread, so it always comes
        // before any result.
        callback.onBefore(request);
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        OkHttpUtils.getInstance().execute(call, callback);
    }
}
