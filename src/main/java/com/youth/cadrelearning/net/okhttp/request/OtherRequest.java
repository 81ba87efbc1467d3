package com.youth.cadrelearning.net.okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Request with any method (HEAD for HeadBuilder); params go in the query string, the body is
 * requestBody or else content as plain text, or none.
 */
public class OtherRequest extends OkHttpRequest {

    private RequestBody requestBody;
    private String method;
    private String content;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        RequestBody body = requestBody;
        if (body == null && content != null) {
            body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        return builder.url(urlWithParams()).method(method, body).build();
    }
}
