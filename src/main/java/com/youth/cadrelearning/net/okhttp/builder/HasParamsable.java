/*
 * Lets a request builder take string key-value parameters, as a whole map or one pair at a time,
 * returning the builder for chaining.
 */
package com.youth.cadrelearning.net.okhttp.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}
