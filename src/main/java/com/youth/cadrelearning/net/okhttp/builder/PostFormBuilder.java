/*
 * Collects the url, tag and form params for a POST and builds a PostFormRequest wrapped in a
 * RequestCall. Each setter returns this, so calls chain.
 */
package com.youth.cadrelearning.net.okhttp.builder;

import com.youth.cadrelearning.net.okhttp.request.PostFormRequest;
import com.youth.cadrelearning.net.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST表单请求, 参数以 urlencoded 表单提交
 */
public class PostFormBuilder extends OkHttpRequestBuilder implements HasParamsable {

    @Override
    public RequestCall build() {
        return new PostFormRequest(url, tag, params, headers).build();
    }

    @Override
    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // Creates an insertion-ordered map on first use, so the form fields keep the order they
        // were added in. A repeated key replaces the earlier value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
