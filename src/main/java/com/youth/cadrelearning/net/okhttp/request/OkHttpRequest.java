/*
 * Holds what a builder collected and turns it into an OkHttp Request. build wraps this object in a
 * RequestCall. Its execute calls generateRequest, which sets the tag and headers, then lets the
 * subclass's buildRequest add the url, method and body.
 */
package com.youth.cadrelearning.net.okhttp.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * One request as the builders describe it; subclasses set url, method and body.
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract Request buildRequest(Request.Builder builder);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        // The tag lets OkHttpUtils.cancelTag find the call later.
        Request.Builder builder = new Request.Builder().tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        return buildRequest(builder);
    }

    /**
     * url加上编码后的查询参数
     */
    protected HttpUrl urlWithParams() {
        // url must be an absolute http or https url, because HttpUrl.parse returns null for
        // anything else and newBuilder would then throw. Each param is percent-encoded, e.g. q
        // with "a b" gives ?q=a%20b.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return urlBuilder.build();
    }
}
