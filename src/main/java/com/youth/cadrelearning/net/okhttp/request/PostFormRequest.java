/*
 * Makes a POST whose params go in a urlencoded form body rather than the url. With null params the
 * form is empty.
 */
package com.youth.cadrelearning.net.okhttp.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostFormRequest extends OkHttpRequest {

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        // application/x-www-form-urlencoded
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        // The url is used as given, since the params are in the body.
        return builder.url(url).post(formBuilder.build()).build();
    }
}
