/*
 * Holds the URL, tag and headers that request builders share, and leaves it to each subclass to
 * turn them into an OkHttp Request.
 */
package com.zendatix.okhttpgson.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 请求的基类
 */

public abstract class BaseImpl {

    protected String mUrl;
    protected String mTag;
    /**
     * A LinkedHashMap keeps headers in the order they were added, and adding the same key twice
     * keeps only the last value.
     */
    protected Map<String, String> mHeaders = new LinkedHashMap<>();

    public BaseImpl(String url) {
        mUrl = url;
    }

    public void addHeaders(String key, String value) {
        mHeaders.put(key, value);
    }

    public abstract Request buildRequest();
}
