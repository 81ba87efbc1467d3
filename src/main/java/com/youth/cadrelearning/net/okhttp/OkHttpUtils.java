/*
 * Sends requests built by the builders and hands their results to a Callback on the main thread.
 * get() and post() start a builder chain. RequestCall.execute takes the one lazily created
 * OkHttpClient from this singleton and passes the Call to execute, which enqueues it. On the
 * worker thread the callback parses the body, then sendSuccessResult or sendFailResult posts the
 * callback steps to mDelivery. cancelTag finds calls by the tag that OkHttpRequest puts on each
 * Request.
 */
package com.youth.cadrelearning.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.youth.cadrelearning.net.okhttp.builder.GetBuilder;
import com.youth.cadrelearning.net.okhttp.builder.PostFormBuilder;
import com.youth.cadrelearning.net.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 网络请求入口: OkHttpUtils.get()/post() 构建请求, 结果回到主线程
 */
public class OkHttpUtils {

    private static OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    /**
     * Bound to the main looper, so each posted Runnable runs on the UI thread, whatever thread
     * posts it.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpUtils();
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * Created on first use and shared by every RequestCall, so cancelTag sees their calls in this
     * one dispatcher.
     */
    public synchronized OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    /**
     * Parsing runs on the OkHttp worker thread; onCommentSuccess/onResponse, onCommentError/onError
     * and onAfter run on the main thread. A call cancelled by cancelTag delivers nothing, so a
     * closed screen is not touched.
     */
    public void execute(final Call call, final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResult(call, e, callback, 0);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // A non-2xx code counts as a failure. The body is closed here because the return
                // skips the try block and its finally.
                if (!response.isSuccessful()) {
                    response.body().close();
                    sendFailResult(call, new IOException("request failed, response's code is : " + response.code()),
                            callback, response.code());
                    return;
                }
                try {
                    // Runs on the OkHttp worker thread, so parsing does not block the UI. If it
                    // throws, the request fails with httpCode 0.
                    Object o = callback.parseNetworkResponse(response);
                    sendSuccessResult(call, o, callback);
                } catch (Exception e) {
                    sendFailResult(call, e, callback, 0);
                } finally {
                    response.body().close();
                }
            }
        });
    }

    private void sendFailResult(final Call call, final Exception e, final Callback callback, final int httpCode) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread when the result is delivered, so a call cancelled
                // after its response arrived still delivers nothing.
                if (call.isCanceled()) {
                    return;
                }
                // httpCode is 0 when no HTTP answer came (network failure or unparsable body);
                // onCommentError then tells an offline user to check the network.
                callback.onCommentError(httpCode);
                callback.onError(call, e);
                callback.onAfter();
            }
        });
    }

    private void sendSuccessResult(final Call call, final Object object, final Callback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onCommentSuccess(object);
                callback.onResponse(object);
                callback.onAfter();
            }
        });
    }

    /**
     * 取消tag对应的所有请求(排队中和执行中的)
     */
    public void cancelTag(Object tag) {
        // Both queued and running calls are scanned. tag must not be null, because equals is
        // called on it.
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
