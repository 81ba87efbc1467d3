/*
 * Makes a GET whose params travel as encoded query parameters from urlWithParams; generateRequest
 * has already set the tag and headers.
 */
package com.youth.cadrelearning.net.okhttp.request;

import java.util.Map;

import okhttp3.Request;

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        return builder.url(urlWithParams()).get().build();
    }
}
