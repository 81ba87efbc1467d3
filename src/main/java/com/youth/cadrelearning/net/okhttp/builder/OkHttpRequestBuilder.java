package com.youth.cadrelearning.net.okhttp.builder;

import com.youth.cadrelearning.net.okhttp.request.RequestCall;

import java.util.Map;

/**
 * Common state of the request builders; each subclass returns itself from url/tag so calls chain.
 */
public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder tag(Object tag);

    public abstract RequestCall build();
}
