/*
 * Collects the url, tag and query params for a GET and builds a GetRequest wrapped in a
 * RequestCall. Each setter returns this, so calls chain, e.g. get().url(u).addParams("id",
 * "7").build().
 */
package com.youth.cadrelearning.net.okhttp.builder;

import com.youth.cadrelearning.net.okhttp.request.GetRequest;
import com.youth.cadrelearning.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET请求, 参数拼在url的查询串里
 */
public class GetBuilder extends OkHttpRequestBuilder implements HasParamsable {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers).build();
    }

    @Override
    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public GetBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        // Creates an insertion-ordered map on first use, so params keep the order they were added
        // in. A repeated key replaces the earlier value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
