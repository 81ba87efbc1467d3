/*
 * Turns a response body string into an instance of the requested class, using one shared Gson
 * instance.
 */
package com.youth.cadrelearning.callback;

import com.google.gson.Gson;
import com.youth.cadrelearning.net.okhttp.callback.IGenericsSerializator;

/**
 * 用Gson把返回的Json转成对应的Bean
 */
public class JsonGenericsSerializator implements IGenericsSerializator {

    /**
     * Reused for every call; a Gson instance is thread-safe.
     */
    private Gson mGson = new Gson();

    @Override
    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
